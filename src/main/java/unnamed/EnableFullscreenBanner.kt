package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yango.driver.beta.R

/**
 * The chat list's banner while calls may not show full screen (API 34 on, the adapter shows it only
 * there): its button opens the system's full-screen-intent setting for the app.
 */
class EnableFullscreenBanner(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.msg_l_enable_fullscreen_banner, parent, false)
), MenuItemHolder {

    init {
        itemView.requireViewById<View>(R.id.messaging_enableFullscreenButton).setOnClickListener { view ->
            val context = view.context
            val intent = Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Uri.parse("package:" + context.packageName))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
