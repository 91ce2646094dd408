package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.ui.badges.MarkedBadgeImageView

/**
 * The group chat info screen's header (ChatInfoHeaderBrick): the chat's avatar, name and badges,
 * the participants count or the addressee's online status, and the description, in one column.
 */
class ChatInfoHeaderUi(activity: Activity) : RootViewProvider<LinearLayout> {
    val context: Context = activity

    override val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    val avatarView = add(AvatarImageView(activity))
    val nameView = add(TextView(activity))
    val firstBadgeView = add(MarkedBadgeImageView(activity))
    val secondBadgeView = add(MarkedBadgeImageView(activity))
    val participantsCountView = add(TextView(activity))
    val onlineStatusView = add(TextView(activity)).apply { visibility = View.GONE }
    val descriptionView = add(TextView(activity)).apply { visibility = View.GONE }

    private fun <T : View> add(view: T): T {
        root.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }
}
