package com.yandex.mobile.drive.scan.tools

import unnamed.Analytics

/**
 * Reports to the drive analytics where each scan photo was taken from.
 */
class ScanReporter {

    enum class PhotoSource { Surface, Texture, Screenshot, DrawingCache }

    fun reportPhotoSource(source: PhotoSource) {
        Analytics.reporter.reportEvent("scan_photo_source", mapOf("source" to source.name))
    }
}
