/*
 * Fetches a sticker pack from a URL and caches the last response and its download time in private
 * shared preferences. A cached, non-empty pack less than a day old goes straight to the callback,
 * with a Cancelable that does nothing. Otherwise a StickerPackCall runs a GET request, and on its
 * result the pack and the current time are stored before the callback gets the pack.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class StickerPackLoader(private val url: String, context: Context) {
    private val client: OkHttpClient = OkHttpClient.Builder().build()
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun fetchStickerPack(callback: (String) -> Unit): Cancelable {
        // With no stored time the default of 0 makes the age huge, so the cache is skipped on
        // first use.
        val lastDownloadTime: Long = prefs.getLong(LAST_DOWNLOAD_DATE, 0)
        val msSinceLastDownloaded = System.currentTimeMillis() - lastDownloadTime
        val prevStickerPack: String? = prefs.getString(PREV_STICKER_PACK, null)
        // A pack downloaded less than a day ago is reused without a request.
        if (TimeUnit.MILLISECONDS.toDays(msSinceLastDownloaded) < 1 && !prevStickerPack.isNullOrEmpty()) {
            callback(prevStickerPack)
            return Cancelable {
            }
        }

        return StickerPackCall(client, Request.Builder().get().url(url).build()) { result: String ->
            prefs.edit()
                .putLong(LAST_DOWNLOAD_DATE, System.currentTimeMillis())
                .putString(PREV_STICKER_PACK, result)
                .apply()
            callback(result)
        }
    }

    companion object {
        private const val PREFS: String = "attachments_stickers_prefs"
        private const val LAST_DOWNLOAD_DATE: String = "stickers_last_downloaded"
        private const val PREV_STICKER_PACK: String = "stickers_prev_pack"
    }
}
