package unnamed

import android.graphics.Bitmap

/** The avatar of a group or department, drawn from its name at the given size in pixels. */
interface GroupAvatarProvider {
    fun getAvatar(sizePx: Int, name: String): Bitmap
}
