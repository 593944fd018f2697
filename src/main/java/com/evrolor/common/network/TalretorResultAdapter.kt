package com.evrolor.common.network

import com.evrolor.common.TypedResult

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Exposes the success type to Retrofit and wraps every call in TalretorResultCall.
 */
class TalretorResultAdapter(private val successType: Type) : CallAdapter<Type, Call<TypedResult<Type, TalretorError>>> {
    override fun responseType(): Type = successType
    override fun adapt(call: Call<Type>): Call<TypedResult<Type, TalretorError>> = TalretorResultCall(call)
}
