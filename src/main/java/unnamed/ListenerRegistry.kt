/*
 * Keeps FinishListeners in insertion order and notifies them newest first.
 */
package unnamed

internal class ListenerRegistry {
    private val listeners = mutableListOf<FinishListener>()

    fun addListener(listener: FinishListener) {
        listeners.add(listener)
    }

    fun notifyListeners() {
        // Walking indices backwards means a listener that removes itself during its callback
        // doesn't shift the ones still to be called.
        for (i in listeners.indices.reversed()) {
            listeners[i].onFinished()
        }
    }

    fun removeListener(listener: FinishListener) {
        listeners.remove(listener)
    }
}
