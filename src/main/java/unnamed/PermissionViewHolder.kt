/*
 * Binds a row that prompts for contacts permission and is keyed by a PermissionState. bind hides
 * the whole row when the permission is granted. Otherwise it shows the title, subtitle and button
 * text, with separate texts for NEVER_ASK versus any other non-granted state. Button clicks go to
 * the callback given to the constructor. areKeysEqual compares states by equality.
 */
package unnamed

import com.yango.driver.beta.R

import android.view.View
import android.widget.TextView
import com.yandex.bricks.KeyedViewHolder
import com.yandex.messaging.contacts.PermissionState

class PermissionViewHolder(itemView: View, private val onRequestContactsClick: () -> Unit) : KeyedViewHolder<PermissionState, Void?>(itemView) {
    private val titleView: TextView?
    private val subtitleView: TextView?
    private val actionButton: TextView?

    init {
        // The views are looked up once. bind dereferences all three with !!, so the layout must
        // contain each id.
        this.titleView = itemView.findViewById<TextView?>(R.id.restricted_content_title)
        this.subtitleView = itemView.findViewById<TextView?>(R.id.restricted_content_subtitle)
        this.actionButton = itemView.findViewById<TextView?>(R.id.restricted_content_button)
    }

    private fun onRequestClick(v: View) {
        onRequestContactsClick.invoke()
    }

    public override fun bind() {
        super.bind()

        val state = key()
        // A GRANTED state only hides the row. The texts and the listener below are still set.
        this.itemView.setVisibility(if (state == PermissionState.GRANTED) View.GONE else View.VISIBLE)

        this.titleView!!.setText(if (state == PermissionState.NEVER_ASK) StringResources.contacts_permission_never_ask_title else StringResources.contacts_permission_title)
        this.subtitleView!!.setText(if (state == PermissionState.NEVER_ASK) StringResources.contacts_permission_never_ask_subtitle else StringResources.contacts_permission_subtitle)
        this.actionButton!!.setText(if (state == PermissionState.NEVER_ASK) StringResources.contacts_permission_never_ask_button else StringResources.contacts_permission_button)
        // A new listener is set on every bind and replaces the previous one, so only one callback
        // fires per click.
        this.actionButton.setOnClickListener { v: View ->
            this.onRequestClick(v)
        }
    }


    override fun areKeysEqual(prevKey: PermissionState, newKey: PermissionState): Boolean {
        return prevKey == newKey
    }
}
