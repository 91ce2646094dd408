package unnamed

import android.view.View

/** View lookups of the messenger's screens. */
object ViewUtils {
    /** The view [id] under [view], as the caller's type; fails when none stands there. */
    @JvmStatic
    fun <T : View> findViewAndCast(view: View, id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return checkNotNull(view.findViewById<View>(id)) { "No view with id $id" } as T
    }
}
