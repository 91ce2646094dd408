package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yango.driver.beta.R

/**
 * The chat list's banner that asks the user to approve the name the profile shows: its open button
 * asks the listener for the page, its dismiss button asks it to hide the banner. The chat actions
 * and the user observable are taken as the adapter hands them; no line of the tree tells what the
 * banner shows of them.
 */
class NameApprovingBanner(
    parent: ViewGroup,
    private val listener: NameApprovingBannerListener,
    actions: ChatActions,
    displayUserObservable: DisplayUserObservable,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.msg_l_name_approving_banner, parent, false)
), MenuItemHolder {

    init {
        itemView.requireViewById<View>(R.id.messaging_nameApprovingOpenButton).setOnClickListener { listener.onOpenUri() }
        itemView.requireViewById<View>(R.id.messaging_nameApprovingDismissButton).setOnClickListener { listener.onDismiss() }
    }

    /** The adapter binds the banner with no data of its own (a placeholder): its content is set when created. */
    fun bind(data: Any) = Unit
}
