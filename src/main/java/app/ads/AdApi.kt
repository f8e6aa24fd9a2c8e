/*
 * Builds the Retrofit client for the bid service: requestBids posts a BidRequest as JSON to /dbid
 * and suspends until Gson has parsed the BidAnswer. create() builds an OkHttp client that runs
 * SignInterceptor before the body-level logging interceptor, so the logger sees each request after
 * signing. It then binds that client and a Gson converter to the configured base URL.
 */
package app.ads

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

interface AdApi {
    @POST("/dbid")
    suspend fun requestBids(@Body body: BidRequest): BidAnswer

    class ApiFactory {
        companion object {
            @JvmStatic
            fun create(): AdApi {
                val logging = HttpLoggingInterceptor(StringHelper()).apply {
                    // BODY logs the headers and full bodies of every request and response through
                    // the StringHelper logger.
                    level = HttpLoggingInterceptor.Level.BODY
                }
                val builder = OkHttpClient.Builder().apply {
                    addInterceptor(SignInterceptor())
                    addInterceptor(logging)
                    // Connecting may take up to 10 s; reading and writing may each take up to 25 s
                    // before the call fails.
                    connectTimeout(10, TimeUnit.SECONDS)
                    readTimeout(25, TimeUnit.SECONDS)
                    writeTimeout(25, TimeUnit.SECONDS)
                }
                val client = builder.build()
                val retrofit = Retrofit.Builder().apply {
                    // The base URL is read from AdConfigHolder.baseUrl when create() runs.
                    // Retrofit rejects a value that is not a valid URL.
                    baseUrl(AdConfigHolder.baseUrl)
                    client(client)
                    addConverterFactory(GsonConverterFactory.create(Gson()))
                }
                // Each create() call builds a new OkHttpClient and reads the base URL again, so it
                // uses whatever AdConfigHolder holds at that moment.
                return retrofit.build().create(AdApi::class.java)
            }
        }
    }
}
