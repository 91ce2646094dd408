/*
 * Holds a width and height, compares by value, and can scale both sides in proportion.
 */
package unnamed

class ImageSize(val width: Int, val height: Int) {

    /**
     * The larger side becomes maxSideSize and results are cut toward zero. For example, 400x200
     * with max 100 gives a factor of 0.25 and so 100x50.
     */
    fun scaleToMaxSide(maxSideSize: Int): ImageSize {
        val scaleFactor = maxSideSize.toFloat() / maxOf(width, height)
        val newWidth = (width * scaleFactor).toInt()
        val newHeight = (height * scaleFactor).toInt()
        return ImageSize(newWidth, newHeight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageSize) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "UrlPreviewImageSize(width=$width, height=$height)"
    }
}
