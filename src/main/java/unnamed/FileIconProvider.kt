package unnamed

import com.yango.driver.beta.R

/**
 * The icon of a file by its extension. The first commit holds no icons of file types, so every
 * extension takes the default icon.
 */
class FileIconProvider {
    private val icons: Map<String, Int> = emptyMap()

    /** The icon for [extension] (case ignored), null when it has none of its own. */
    fun iconFor(extension: String): Int? = icons[extension.lowercase()]

    companion object {
        @JvmStatic
        fun defaultIcon(): Int = R.drawable.msg_ic_file_default
    }
}
