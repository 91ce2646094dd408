package unnamed

/** A screen shown inside a ScreenHost: the host hands itself over before the screen's view is made. */
interface ScreenHostListener {
    fun setCallbacks(callbacks: ScreenHost)
}
