package unnamed

import com.yandex.attachments.base.FileInfo
import com.yandex.messaging.files.ImageFileInfo

fun FileInfo.toImageFileInfo(): ImageFileInfo {
    // Width and height are passed together as a Pair, and the uri as its string form.
    return ImageFileInfo(size, width to height, uri.toString(), mimeType, name)
}
