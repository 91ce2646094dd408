/*
 * Stores the callbacks passed to init and forwards reportAssertion to the stored reporter. init
 * must run first, because reading the lateinit reporter before it is set throws.
 */
package unnamed

import android.app.Application

object AssertionSetup {
    private lateinit var assertionReporter: (Throwable) -> Unit

    private var appInitializer: ContextHolder? = null
    private var thrower: ((AssertionError) -> Unit)? = null

    @JvmStatic
    fun init(
        app: Application,
        assertionReporter: (Throwable) -> Unit,
        thrower: (AssertionError) -> Unit
    ) {
        appInitializer = ContextHolder(app)
        AssertionSetup.assertionReporter = assertionReporter
        AssertionSetup.thrower = thrower

        DefaultInstance.doNothing()
    }

    @JvmStatic
    fun reportAssertion(e: Throwable) {
        assertionReporter(e)
    }
}
