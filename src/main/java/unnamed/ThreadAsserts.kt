/*
 * Checks, through Asserts, whether the calling thread's Looper is the main Looper, and does
 * nothing while Asserts reports itself disabled. The ...With variants take the message as a
 * lambda, so the message is only built when checking is on.
 */
package unnamed

import android.os.Looper

object ThreadAsserts {
    @JvmStatic
    fun assertOnUiThread() {
        // myLooper() is null on threads without a Looper, so those threads fail the UI check and
        // pass the non-UI check.
        val looper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        if (!Asserts.isDisabled()) {
            Asserts.assertEquals("Called on non UI thread", looper, mainLooper)
        }
    }

    @JvmStatic
    fun assertNotOnUiThread() {
        val looper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        if (!Asserts.isDisabled()) {
            Asserts.assertNotEquals("Code run in main thread!", looper, mainLooper)
        }
    }

    fun assertOnUiThreadWith(message: () -> String) {
        val looper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        if (!Asserts.isDisabled()) {
            Asserts.assertEquals(message(), looper, mainLooper)
        }
    }

    fun assertNotOnUiThreadWith(message: () -> String) {
        val looper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        if (!Asserts.isDisabled()) {
            Asserts.assertNotEquals(message(), looper, mainLooper)
        }
    }

    /** Checks that the code runs on the thread of [expected] (another looper's thread fails). */
    @JvmStatic
    fun assertSame(expected: Looper?, actual: Looper?) {
        if (!Asserts.isDisabled()) {
            Asserts.assertSame("Called on a wrong thread", expected, actual)
        }
    }

    /**
     * Unlike the asserts, this runs even while Asserts is disabled.
     */
    fun isOnUiThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
