package unnamed

/**
 * A pointer input handler that also receives a no-argument chat action callback.
 */
interface ChatActionListener: PointerInputHandler2 {
    fun onAction()
}
