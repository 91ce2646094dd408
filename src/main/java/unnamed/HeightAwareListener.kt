/*
 * Listener with an optional height-change callback that does nothing by default and a required
 * close callback.
 */
package unnamed

interface HeightAwareListener {
    fun onHeightChanged(height: Int) {
        // do nothing
    }

    fun onClose()
}
