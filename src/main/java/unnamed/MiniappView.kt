/*
 * Contract for a mini-app view that opens URLs and can be dismissed; Stub implements every method
 * as a no-op and reports itself disabled.
 */
package unnamed

interface MiniappView : HeightAwareListener {
    fun isEnabled(): Boolean
    fun openUrl(miniappUrl: String)
    fun dismiss()

    object Stub : MiniappView {
        override fun isEnabled(): Boolean {
            return ENABLED
        }

        override fun openUrl(miniappUrl: String) {
        }

        override fun dismiss() {
        }

        override fun onClose() {
            // empty
        }

        private const val ENABLED = false
    }
}
