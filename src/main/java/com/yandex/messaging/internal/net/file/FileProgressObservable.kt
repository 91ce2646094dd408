package com.yandex.messaging.internal.net.file

import android.os.Handler
import android.os.Looper
import unnamed.Subscription
import java.util.concurrent.ConcurrentHashMap

/**
 * Where each upload stands, by its key: started, bytes written out of the total, then gone once
 * it finishes, fails or is cancelled. Listeners of a key hear each step on the main thread.
 */
class FileProgressObservable {
    private val progress = ConcurrentHashMap<String, Pair<Long, Long>>()
    private val listeners = HashMap<String, MutableList<Listener>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    interface Listener {
        fun onProgress(currentBytes: Long, totalBytes: Long)

        fun onStatusChanged(status: Status)

        enum class Status { UNKNOWN, STARTED, FINISHED, CANCELED, ERROR }
    }

    fun onUploadStarted(key: String) {
        progress[key] = 0L to -1L
        notify(key) { it.onStatusChanged(Listener.Status.STARTED) }
    }

    fun onUploadProgress(key: String, written: Long, total: Long) {
        progress[key] = written to total
        notify(key) { it.onProgress(written, total) }
    }

    fun onUploadFinished(key: String) {
        progress.remove(key)
        notify(key) { it.onStatusChanged(Listener.Status.FINISHED) }
    }

    fun onUploadFailed(key: String, error: Exception) {
        progress.remove(key)
        notify(key) { it.onStatusChanged(Listener.Status.ERROR) }
    }

    fun onUploadCancelled(key: String) {
        progress.remove(key)
        notify(key) { it.onStatusChanged(Listener.Status.CANCELED) }
    }

    /** Hears the upload under [key] until closed; one already running is told where it stands at once. */
    fun subscribe(key: String, listener: Listener): Subscription {
        listeners.getOrPut(key) { ArrayList() }.add(listener)
        progress[key]?.let { (written, total) ->
            listener.onStatusChanged(Listener.Status.STARTED)
            if (total >= 0) listener.onProgress(written, total)
        }
        return Subscription { listeners[key]?.remove(listener) }
    }

    private fun notify(key: String, event: (Listener) -> Unit) {
        mainHandler.post { listeners[key]?.toList()?.forEach(event) }
    }
}
