package unnamed

object ImageConverter {
    /**
     * Delegates entirely to the image; nothing is converted here.
     */
    fun convert(image: ViewportSurface) = image.createCanvasFromImage()
}
