/*
 * Keeps a reference to the current Activity and reads or toggles FLAG_KEEP_SCREEN_ON on its
 * window. setActivity must supply a non-null Activity first, or the other public calls throw
 * NoActivityException.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager
import dev.fluttercommunity.plus.wakelock.NoActivityException

internal class ScreenSecurityController {
  private var activity: Activity? = null

  /**
   * Called only after a caller has checked activity for null, so the !! does not throw there.
   */
  private fun isSecureFlagSet(): Boolean {
    return (activity!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
  }

  fun getSecureFlag(): BooleanResult {
    if (activity == null) {
      throw NoActivityException()
    }

    return BooleanResult(isSecureFlagSet())
  }

  fun setActivity(activity: Activity?) {
    this.activity = activity
  }

  fun applySecureMessage(message: ToggleMessage) {
    val activity = this.activity ?: throw NoActivityException()
    val isFlagSet = isSecureFlagSet()
    // A null enable value throws here.
    if (message.enable!!) {
      // The flag is added only when it is absent and cleared only when it is present.
      if (!isFlagSet) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      }
    } else {
      if (isFlagSet) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      }
    }
  }
}
