package unnamed

import com.yango.driver.beta.R

/** The attachments gallery's strings, by the names its code uses. */
object GalleryStrings {
    @JvmField val noGalleryApp: Int = R.string.attach_no_gallery_app
}
