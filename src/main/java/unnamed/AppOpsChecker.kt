package unnamed

import android.app.AppOpsManager

/**
 * Checks an app-op given by its numeric code (MIUI's own ops have no string name) through the
 * hidden AppOpsManager.checkOpNoThrow(int, int, String); null when the platform lacks it.
 */
object AppOpsChecker {
    fun checkOp(appOpsManager: AppOpsManager, op: Int, uid: Int, packageName: String): Int? = runCatching {
        AppOpsManager::class.java
            .getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            .invoke(appOpsManager, op, uid, packageName) as Int
    }.getOrNull()
}
