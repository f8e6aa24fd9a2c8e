/*
 * Retrofit service with one suspend POST that sends an ItemListHolder as a Gson JSON body and
 * parses the reply as RemoteConfig; InitApiFactory builds the service.
 */
package app.ads

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface CreativeCheckApi {

    @POST("/shell/ga/dinit")
    suspend fun fetchInit(@Body body: ItemListHolder): RemoteConfig

    object InitApiFactory {
        fun create(): CreativeCheckApi {
            // Every create() call builds a new client and a new Gson, so each call returns a
            // separate instance.
            return retrofit().create(CreativeCheckApi::class.java)
        }

        /** The signed, logged client on the ads base URL; InitApi is built on it too. */
        fun retrofit(): Retrofit {
            val loggingInterceptor = HttpLoggingInterceptor(StringHelper())
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            val clientBuilder = OkHttpClient.Builder()
            // Interceptors run in the order added, so the logger sees the request after
            // SignInterceptor has changed it.
            clientBuilder.addInterceptor(SignInterceptor())
            clientBuilder.addInterceptor(loggingInterceptor)
            // Connecting times out after 10 s; reads and writes each time out after 25 s.
            clientBuilder.connectTimeout(10L, TimeUnit.SECONDS)
            clientBuilder.readTimeout(25L, TimeUnit.SECONDS)
            clientBuilder.writeTimeout(25L, TimeUnit.SECONDS)
            val okHttpClient = clientBuilder.build()

            val retrofitBuilder = Retrofit.Builder()
            // Read on every call; Retrofit's baseUrl throws IllegalArgumentException when the
            // URL's path does not end in a slash.
            retrofitBuilder.baseUrl(AdConfigHolder.baseUrl)
            retrofitBuilder.client(okHttpClient)
            val gson = Gson()
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
            return retrofitBuilder.build()
        }
    }
}
