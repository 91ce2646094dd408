/*
 * One video source by URI and MIME type, with optional resolution and bitrate.
 */
package unnamed

import android.net.Uri

data class DivVideoSource(
    val url: Uri,
    val mimeType: String,
    val resolution: VideoResolution?,
    val bitrate: Long?
)
