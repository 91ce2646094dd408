package unnamed

/** How a pass photo is written: JPEG quality and, optionally, the longest side in pixels. */
class SaveOptions {
    var quality: Int = 100
        private set
    var preferredSize: Int? = null
        private set

    fun withDefaults() = apply {
        quality = 90
        preferredSize = null
    }

    fun withPreferredSize(size: Int) = apply { preferredSize = size }

    fun withoutSize() = apply { preferredSize = null }
}
