package unnamed

import android.view.View

/**
 * Told when a screen's view is ready to be shown.
 */
interface ViewReadyNotifier {
    fun notifyReady(view: View)
}
