/*
 * Holds a launcher that is set later through setLauncher; launch and unregister forward to it and
 * throw IllegalStateException while none is set.
 */
package unnamed

import androidx.core.app.ActivityOptionsCompat

internal class ActivityResultLauncherHolder<I>() {
    private var launcher: ActivityLauncher<I>? = null

    fun launch(input: I, options: ActivityOptionsCompat?) {
        (launcher ?: error("Launcher has not been initialized"))
            .launchWithOptions(input, options)
    }

    fun setLauncher(launcher: ActivityLauncher<I>?) {
        this.launcher = launcher
    }

    fun unregister() {
        (launcher ?: error("Launcher has not been initialized")).unregister()
    }
}
