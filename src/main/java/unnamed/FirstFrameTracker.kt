package unnamed

/** Told when the messenger activity's first frame is about to be drawn, and when it is destroyed. */
interface FirstFrameTracker {
    fun onFirstPreDraw()
    fun onDestroy()
}
