package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yango.driver.beta.R

/** The chat list's banner that offers inviting people: its button runs the adapter's invite callback. */
class InviteUserBanner(
    parent: ViewGroup,
    private val onInvite: () -> Unit,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.msg_l_invite_user_banner, parent, false)
), MenuItemHolder {

    init {
        itemView.requireViewById<View>(R.id.messaging_inviteUserBannerButton).setOnClickListener { onInvite() }
    }
}
