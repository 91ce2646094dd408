/*
 * Abstract launcher for input I; launch delegates to launchWithOptions with null options.
 */
package unnamed

import androidx.core.app.ActivityOptionsCompat

abstract class ActivityLauncher<I> {

    open fun launch(input: I) {
        launchWithOptions(input, null)
    }

    abstract fun launchWithOptions(input: I, options: ActivityOptionsCompat?)

    abstract fun unregister()
}
