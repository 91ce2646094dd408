package unnamed

import com.yandex.attachments.base.FileInfo
import com.yandex.messaging.files.ImageFileInfo

fun FileInfo.toImageFileInfo(): ImageFileInfo {
    // f and g are passed together as a Pair, and a as its string form.
    return ImageFileInfo(d, f to g, a.toString(), e, c)
}
