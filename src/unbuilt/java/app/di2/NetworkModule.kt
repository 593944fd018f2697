/*
 * Chains three factory steps. The builder from createHttpClientBuilder feeds createRetrofit, and
 * that method's result feeds createLogstashApi. The builder receives three 60-second values and an
 * object set to NONE.
 */
package app.di2

import com.evrolor.common.network.ILogstashAPI
import java.util.concurrent.TimeUnit

class NetworkModule {

	fun createHttpClientBuilder(): q40.z_2.a_2 {
		val httpLoggingInterceptor = e50.a_2()
		httpLoggingInterceptor.e(e50.a_2.a_3.NONE)

		return q40.z_2.a_2()
			.e(60, TimeUnit.SECONDS)
			.K(60, TimeUnit.SECONDS)
			.L(60, TimeUnit.SECONDS)
			.a(httpLoggingInterceptor)
	}

	/**
	 * The builder is turned into a client here, and the fixed base address is applied before the
	 * final call.
	 */
	fun createRetrofit(okHttpClientBuilder: q40.z_2.a_2): y50.f0_2 {
		val okHttpClient: q40.z_2 = okHttpClientBuilder.b()

		return y50.f0_2.b_2()
			.c("https://data.service.example")
			.g(okHttpClient)
			.b(a60.k_2.f())
			.b(z50.a_2.f(oo.f_2().b()))
			.e()
	}

	fun createLogstashApi(
		retrofit: y50.f0_2,
	): ILogstashAPI {
		return retrofit.b(ILogstashAPI::class.java)
	}
}
