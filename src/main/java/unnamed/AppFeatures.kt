/*
 * Reports whether three optional screens (the poll info, messenger and passport router activities)
 * are declared in the installed package, so callers can gate features on them. Each flag is looked
 * up through PackageManager on first read and then cached for the life of the instance. The check
 * methods return the cached flag. When the flag is false, they first raise a debug assertion
 * unless DebugAsserts says assertions are disabled, then show a short feature-unavailable toast.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.widget.Toast
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.ui.pollinfo.PollInfoActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity

class AppFeatures(private val context: Context) {

    private val packageManager: PackageManager by lazy { context.packageManager }

    /**
     * Lazy, so each package lookup runs once per instance and only when its flag is first read; a
     * change to the installed package afterwards is not picked up.
     */
    private val pollsAvailable: Boolean by lazy {
        resolvePollsAvailable()
    }
    private val messengerAvailable: Boolean by lazy {
        resolveMessengerAvailable()
    }
    private val passportAvailable: Boolean by lazy {
        resolvePassportAvailable()
    }

    /**
     * Asks for the activity's metadata with no flags. A missing declaration throws
     * NameNotFoundException, which leaves res null, so the result is false.
     */
    private fun resolvePollsAvailable(): Boolean {
        var res: ActivityInfo? = null
        try {
            res = packageManager.getActivityInfo(
                ComponentName(context, PollInfoActivity::class.java),
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // Activity is not declared in this build
        }

        return res != null
    }

    private fun resolveMessengerAvailable(): Boolean {
        var res: ActivityInfo? = null
        try {
            res = packageManager.getActivityInfo(
                ComponentName(context, MessengerActivity::class.java),
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // Activity is not declared in this build
        }

        return res != null
    }

    private fun resolvePassportAvailable(): Boolean {
        var res: ActivityInfo? = null
        try {
            res = packageManager.getActivityInfo(
                ComponentName(context, GlobalRouterActivity::class.java),
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // Activity is not declared in this build
        }

        return res != null
    }


    val isPollsAvailable: Boolean
        get() = pollsAvailable

    val isMessengerAvailable: Boolean
        get() = messengerAvailable

    val isPassportAvailable: Boolean
        get() = passportAvailable

    /**
     * Returns true without side effects when the feature is available; otherwise it asserts,
     * toasts and returns false. Because of the Toast it must be called on a thread with a Looper,
     * normally the main thread.
     */
    fun checkMessengerAvailable(): Boolean {
        if (isMessengerAvailable) return true
        if (!DebugAsserts.isDisabled()) {
            DebugAsserts.fail("This feature is not available")
        }
        Toast.makeText(context, StringRes.feature_unavailable, Toast.LENGTH_SHORT)
            .show()
        return false
    }

    fun checkPassportAvailable(): Boolean {
        if (isPassportAvailable) return true
        if (!DebugAsserts.isDisabled()) {
            DebugAsserts.fail("Passport is not available")
        }
        Toast.makeText(context, StringRes.feature_unavailable, Toast.LENGTH_SHORT)
            .show()
        return false
    }

    fun checkPollsAvailable(): Boolean {
        if (isPollsAvailable) return true
        if (!DebugAsserts.isDisabled()) {
            DebugAsserts.fail("Polls are not available")
        }
        Toast.makeText(context, StringRes.feature_unavailable, Toast.LENGTH_SHORT)
            .show()
        return false
    }
}
