package unnamed

import android.app.Activity
import com.yandex.alicekit.core.permissions.PermissionManager

/**
 * The permission manager of a messenger activity (call, call feedback and image viewer screens):
 * requests go through the activity itself, which forwards the results to it.
 */
class ActivityPermissionManager(activity: Activity) : PermissionManager(activity)
