package unnamed

import com.yandex.mobile.drive.scan.service.VideoTask

/**
 * The video recorded with one scan photo: the photo's key, the recording (null when none was made)
 * and the longest video kept, in milliseconds.
 */
class VideoScanRequest(
    val photoKey: String,
    val video: VideoTask?,
    val maxDurationMs: Long,
) {
    /**
     * Drops the recording: the scan no longer keeps it.
     */
    fun stop() {
        video?.cleanup()
    }
}
