/*
 * Supplies no-op chat session callbacks: both properties return null, and start and stop do
 * nothing.
 */
package unnamed

internal object NullConfig : ChatSessionCallbacks {
    override val count: Int?
        get() {
            return null
        }
    override val items: List<String>?
        get() {
            return null
        }

    override fun onStart() {}

    override fun onStop() {}
}
