package com.yandex.messaging.internal.net.file

/**
 * Where each upload stands, by its key: started, bytes written out of the total, then gone once
 * it finishes, fails or is cancelled.
 */
class FileProgressObservable {
    private val progress = HashMap<String, Pair<Long, Long>>()

    fun onUploadStarted(key: String) {
        progress[key] = 0L to -1L
    }

    fun onUploadProgress(key: String, written: Long, total: Long) {
        progress[key] = written to total
    }

    fun onUploadFinished(key: String) {
        progress.remove(key)
    }

    fun onUploadFailed(key: String, error: Exception) {
        progress.remove(key)
    }

    fun onUploadCancelled(key: String) {
        progress.remove(key)
    }
}
