/*
 * Builds an UpdateApi from NetworkFactory's Retrofit over an OkHttp client whose interceptor
 * answers every request itself. The interceptor never calls proceed, so no request reaches the
 * network. Passing null JSON makes the interceptor throw an IOException. Otherwise it returns the
 * given status with the JSON as the body. Each test calls checkVersion inside runBlocking and
 * inspects the TypedResult.
 */
package app.di2

import app.update.UpdateApi
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/**
 * The app's Retrofit turns a suspend endpoint's answer into a TypedResult: a body into Success,
 * an error status into a ServerError with the server's texts, a lost connection into a
 * ConnectivityError.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkFactoryTest {

    private fun api(status: Int, json: String?): UpdateApi {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            if (json == null) throw IOException("offline")
            // OkHttp's Response.Builder.build throws unless the request, protocol, code and
            // message are all set.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(status).message("status $status")
                .body(json.toResponseBody("application/json".toMediaType())).build()
        }
        // The base URL is never contacted, because the interceptor answers before any connection
        // is made.
        return NetworkFactory().createRetrofit(
            RuntimeEnvironment.getApplication(), client, GsonBuilder(), "http://localhost/"
        ).create(UpdateApi::class.java)
    }

    @Test
    fun aBodyBecomesSuccess() = runBlocking {
        val result = api(200, """{"forceUpdate":null}""").checkVersion()
        assertTrue(result is TypedResult.Success)
    }

    @Test
    fun anErrorStatusBecomesAServerErrorWithTheServerTexts() = runBlocking {
        // The JSON "status" field is expected as error.message and "title" as error.title. The
        // HTTP status 500, not a JSON field, supplies error.code.
        val result = api(500, """{"title":"Sorry","status":"Try later","devStatus":"db down"}""").checkVersion()
        val error = (result as TypedResult.Failure).error as TalretorError.ServerError
        assertEquals("Sorry", error.title)
        assertEquals("Try later", error.message)
        assertEquals(500, error.code)
    }

    @Test
    fun aLostConnectionBecomesAConnectivityError() = runBlocking {
        // The status 200 is irrelevant here, because the interceptor throws before it builds a
        // response.
        val result = api(200, null).checkVersion()
        assertTrue((result as TypedResult.Failure).error is TalretorError.ConnectivityError)
    }
}
