/*
 * Models a scan's video as either frames still to merge or a finished file, and each kind can
 * delete its own files.
 */
package com.yandex.mobile.drive.scan.service

import java.io.File
import unnamed.VideoMerger

sealed class VideoTask {
    class VideoMergeTask(
        private val videoMerger: VideoMerger,
        val key: String,
        val root: File,
        val fps: Int,
        val startFrame: Int,
        val durationMs: Long,
    ) : VideoTask() {
        /**
         * Removes the root directory and everything inside it.
         */
        override fun cleanup() {
            root.deleteRecursively()
        }

        suspend fun merge(): File {
            return videoMerger.merge(this)
        }
    }

    class TimedFileTask(
        val file: File,
        val durationMs: Long
    ) : VideoTask() {
        override fun cleanup() {
            file.delete()
        }
    }

    abstract fun cleanup()
}
