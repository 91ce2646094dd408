package unnamed

import android.net.Uri

/** Media a notification message carries (an image or sticker), shown inline on API 28+. */
data class PersonInfo(val mimeType: String, val uri: Uri)
