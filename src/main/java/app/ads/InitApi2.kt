package app.ads

import com.google.gson.Gson
import java.util.concurrent.TimeUnit

interface InitApi2 {

    @i6.o_2("/shell/ga/dinit")
    suspend fun fetchInit(@i6.a_2 body: ItemListHolder): RemoteConfig

    object InitApiFactory {
        fun create(): InitApi2 {
            val loggingInterceptor = b6.a_2(StringHelper())
            loggingInterceptor.c = b6.a_2.a_3.BODY

            val clientBuilder = O5.y_2.a_2()
            clientBuilder.a(SignInterceptor())
            clientBuilder.a(loggingInterceptor)
            clientBuilder.b(10L, TimeUnit.SECONDS)
            clientBuilder.c(25L, TimeUnit.SECONDS)
            clientBuilder.d(25L, TimeUnit.SECONDS)
            val okHttpClient = O5.y_2(clientBuilder)

            val retrofitBuilder = g6.z_2.b_2()
            retrofitBuilder.a(AdConfigHolder.countryCode)
            retrofitBuilder.b = okHttpClient
            val gson = Gson()
            retrofitBuilder.d.add(h6.a_2(gson))

            // Every create() call builds a new client and a new Gson, so each call returns a
            // separate instance.
            return retrofitBuilder.b().b(InitApi2::class.java)
        }
    }
}
