package com.evrolor.common.network

import com.evrolor.common.TypedResult
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Applies only to Call<TypedResult<X, TalretorError>>; any other return type returns null so
 * Retrofit tries the next factory.
 */
class TalretorResultCallAdapterFactory : CallAdapter.Factory() {

        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) { return null }

        // A raw Call carries no body type to adapt, so this is rejected rather than skipped.
        if (returnType !is ParameterizedType) {
            error("Return type must be a parameterized type.")
        }

        val responseType = getParameterUpperBound(0, returnType)

        if (getRawType(responseType) != TypedResult::class.java) { return null }

        if (responseType !is ParameterizedType) {
            error("Response type must be a parameterized type.")
        }

        // The second type argument must be TalretorError; TypedResult with another error type is
        // left to other factories.
        val errorType = getParameterUpperBound(1, responseType)

        if (getRawType(errorType) != TalretorError::class.java) { return null }

        // The first type argument is the body type the wrapped call decodes.
        val resultType = getParameterUpperBound(0, responseType)

        return TalretorResultAdapter(resultType)
    }
}
