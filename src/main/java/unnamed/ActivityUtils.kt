package unnamed

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * The messenger's activity helper (the passport's com.yandex.passport.common.util.ActivityUtils
 * is another class). The user picker's brick calls it on every start with its content, whose
 * search field takes the focus.
 */
object ActivityUtils {

    /**
     * The activity's window resizes above the keyboard (as the passport's screens set it), so the
     * [content] under the focused search field stays in sight; the content is asked to take the
     * window's insets again.
     */
    fun attachToActivity(activity: Activity, content: View) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        content.requestApplyInsets()
    }
}
