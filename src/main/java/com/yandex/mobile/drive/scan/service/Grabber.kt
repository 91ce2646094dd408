package com.yandex.mobile.drive.scan.service

import java.io.File
import unnamed.VideoScanRequest

/**
 * Keeps the scan videos that are still to be uploaded (by photo key) until an upload takes them.
 */
interface Grabber {

    fun grab(video: VideoTask.TimedFileTask, maxDurationMs: Long)

    fun reportScanResults(requests: List<VideoScanRequest>)

    suspend fun upload(block: suspend (photoPath: String, data: File) -> Boolean): Boolean

    object EnabledLocal : Grabber {
        private val pending = LinkedHashMap<String, File>()

        @Synchronized
        override fun grab(video: VideoTask.TimedFileTask, maxDurationMs: Long) {
            pending[video.file.path] = video.file
        }

        @Synchronized
        override fun reportScanResults(requests: List<VideoScanRequest>) {
            for (request in requests) {
                val video = request.video as? VideoTask.TimedFileTask ?: continue
                pending.remove(video.file.path)
                pending[request.photoKey] = video.file
            }
        }

        /**
         * Uploads every pending video; the ones uploaded are dropped. True when all went up.
         */
        override suspend fun upload(block: suspend (photoPath: String, data: File) -> Boolean): Boolean {
            val items = synchronized(this) { pending.entries.map { it.key to it.value } }
            var allUploaded = true
            for ((path, data) in items) {
                if (block(path, data)) {
                    synchronized(this) { pending.remove(path) }
                } else {
                    allUploaded = false
                }
            }
            return allUploaded
        }
    }
}
