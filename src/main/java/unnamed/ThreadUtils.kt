/*
 * Main-thread checks built on MainThread.isMainThread; the assert variants pass its result to
 * Assertions.assertTrue with a message.
 */
package unnamed

object ThreadUtils {

    @JvmStatic
    fun assertUiThread() {
        Assertions.assertTrue("Called on non UI thread", isMainThread())
    }

    @JvmStatic
    fun assertMainThread() {
        assertMainThreadWithMessage()
    }

    @JvmStatic
    fun assertMainThreadWithMessage(message: String? = null) {
        // A null message falls back to the default text.
        Assertions.assertTrue(message ?: "Code run on non main thread!", isMainThread())
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        return MainThread.isMainThread()
    }
}
