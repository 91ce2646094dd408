/*
 * Sets up the app's Glide registry. When a client is given, network image loads use a copy of it
 * with fixed timeouts. Content models are always loaded through the custom model loader.
 */
package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class GlideOkHttpInitializer {

    fun initialize(
        context: Context,
        ohHttpClient: OkHttpClient?
    ) {
        val glide = Glide.get(context)
        val registry = glide.registry
        if (ohHttpClient != null) {
            // Builds a new client, so the caller's own client keeps its timeouts.
            val client = ohHttpClient.newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build()
            registry.replace(GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(client)
            )
        }
        registry.append(ContentModel::class.java, InputStream::class.java, UrlModelLoader.Factory())
    }

}
