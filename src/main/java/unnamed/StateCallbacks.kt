/*
 * Lets a caller hand a ProgressInfo state and a StreamInfo callbacks object to an implementer.
 */
package unnamed

interface StateCallbacks {
    fun setState(state: ProgressInfo)
    fun setCallbacks(callbacks: StreamInfo)
}
