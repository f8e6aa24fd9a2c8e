/*
 * Builds a new OkHttp client on each call, with its own dispatcher and fixed connect, read and
 * write timeouts.
 */
package app.ads

import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class ClientFactory: () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Each client gets a fresh dispatcher, so clients share no request queue.
        val dispatcher = Dispatcher()
        builder.dispatcher(dispatcher)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(25, TimeUnit.SECONDS)
        builder.writeTimeout(25, TimeUnit.SECONDS)
        return builder.build()
    }
}
