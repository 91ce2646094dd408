package com.yandex.passport.internal.network.requester

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.yandex.passport.legacy.lx.Task
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads images (account avatars) over the SDK's HTTP client.
 */
class ImageLoadingClient(private val okHttpClient: OkHttpClient) {

    fun load(url: String): ImageRequest = ImageRequest(url)

    inner class ImageRequest(private val url: String) {
        /** The download as background work; an unreadable or failed reply fails it. */
        fun execute(): Task<Bitmap> = Task {
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val bytes = response.body?.bytes() ?: throw IOException("empty body for $url")
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("not an image: $url")
            }
        }
    }
}
