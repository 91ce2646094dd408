/*
 * Clears one profile's local state after logout. It removes the saved push token, cancels
 * notifications, flushes both databases, deletes the profile's image directory and cleans up
 * stored profiles. The work is queued to run once when the logic thread goes idle.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.db.MessagingDatabase
import java.io.IOException

class LogoutCleaner(
    private val logicHandler: Handler,
    private val context: Context,
    private val preferences: SharedPreferences,
    private val analytics: MessengerAnalytics,
    private val appDatabaseLazy: LazyProvider<MessagingDatabase>,
    private val experimentsDatabaseLazy: LazyProvider<FlushableDatabase>,
    private val pushTokenRemoverLazy: LazyProvider<PushTokenRemover>,
    private val profileId: String,
    private val notificationUtils: LazyProvider<NotificationUtils>,
    private val storageCleaner: ProfileCleaner
) {

    /**
     * Must be constructed on the UI thread.
     */
    init {
        ThreadAsserts.assertOnUiThread()
    }

    fun scheduleLogoutCleanup() {
        logicHandler.looper.queue.addIdleHandler {
            performLogout()
            // Returning false removes the idle handler, so cleanup runs once per schedule call.
            false
        }
    }

    private fun performLogout() {
        Asserts.assertEquals(logicHandler.looper, Looper.myLooper())
        // The push token is removed only if one was saved under this key.
        val token = preferences.getString("logout_token", null)
        if (token != null) {
            pushTokenRemoverLazy.get().remove(token)
        }
        notificationUtils.get().cancelAll()

        appDatabaseLazy.get().flush()
        experimentsDatabaseLazy.get().flush()

        // A failed image deletion is reported but still lets profile cleanup run.
        try {
            FileCleaner.deleteDirectory(ImageStorage.getImagesDir(context, profileId))
        } catch (e: IOException) {
            analytics.reportError("Can't delete images dir", e)
        }
        storageCleaner.cleanupProfiles()
    }
}
