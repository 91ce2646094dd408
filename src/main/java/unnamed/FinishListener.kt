/*
 * Callback with a single method, called when something has finished.
 */
package unnamed

public interface FinishListener {
    fun onFinished()
}
