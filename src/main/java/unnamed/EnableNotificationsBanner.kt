/*
 * A chat list banner whose button opens the system notification settings page for this app.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yango.driver.beta.R

/** The chat list's banner while the app's notifications are off: its button opens the app's notification settings. */
class EnableNotificationsBanner(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.msg_l_enable_notifications_banner, parent, false)
), MenuItemHolder {

    /**
     * The click listener is set once, when the holder is created, so it applies to every bind of
     * this holder.
     */
    init {
        itemView.requireViewById<View>(R.id.messaging_enableNotificationsButton).setOnClickListener { view ->
            val context = view.context
            // EXTRA_APP_PACKAGE tells the settings screen to open this app's own notification
            // page.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
