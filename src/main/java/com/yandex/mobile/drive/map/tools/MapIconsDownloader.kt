/*
 * Downloads map icon files through Glide and keeps the resulting files in an in-memory LRU map
 * from URI to file. prefetch starts a download for each URI not yet cached. The request listener
 * stores each newly ready file and schedules a debounced callback to the weakly held listeners,
 * which can then read files with getCachedFile. init must be called first; until then prefetch
 * starts nothing.
 */
package com.yandex.mobile.drive.map.tools

import android.content.Context
import android.net.Uri
import android.util.LruCache
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.PreloadTarget
import com.bumptech.glide.request.target.Target

object MapIconsDownloader {

    interface Listener {
        fun onIconsUpdated()
    }

    val listeners = arrayListOf<WeakReference<Listener>>()
    /**
     * Holds at most 200 entries; an evicted URI reads as null again, and the next prefetch
     * downloads it anew.
     */
    private val fileCache = LruCache<Uri, File>(MAX_CACHED_FILE_COUNT)
    private var glide: RequestManager? = null

    fun init(context: Context) {
        glide = Glide.with(context)
    }

    fun getCachedFile(uri: Uri): File? = fileCache[uri]

    fun prefetch(uris: List<Uri>) {
        uris.filter { fileCache[it] == null }
            .forEach { loadIcon(it) }
    }

    private fun loadIcon(uri: Uri) {
        glide?.let {
            it
                .download(uri)
                .listener(IconRequestListener())
                .into(PreloadTarget.obtain(it, Int.MIN_VALUE, Int.MIN_VALUE))
        }
    }

    // Debounces listener notifications
    private fun scheduleNotify() {
        // Each newly cached icon restarts the one-second wait, so a burst of downloads yields one
        // onIconsUpdated call, one second after the last.
        notifyJob?.cancel()
        notifyJob = GlobalScope.launch(Dispatchers.Main) {
            delay(1000L)
            listeners.forEach { it.get()?.onIconsUpdated() }
        }
    }

    // region private

    private var notifyJob: Job? = null

    private class IconRequestListener : RequestListener<File> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File>?,
            isFirstResource: Boolean
        ): Boolean {
            // Failures are not cached, so a later prefetch retries the URI.
            return false
        }

        override fun onResourceReady(
            resource: File?,
            model: Any?,
            target: Target<File>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // A URI that is already cached keeps its file and triggers no extra notification.
            if (resource != null && model is Uri && fileCache[model] == null) {
                fileCache.put(model, resource)
                scheduleNotify()
            }
            return false
        }
    }

    private const val MAX_CACHED_FILE_COUNT = 200

    // endregion
}
