package unnamed

/** The image viewer's screen as its pages see it: the controls over the image, shown or hidden. */
interface ImageViewerDelegate {
    fun isControlsVisible(): Boolean
    fun showControls()
    fun hideControls()
}
