/*
 * Inflates ChatCreateLayout.AppComponent as a list row whose choose-status button calls show() on
 * the given delegate.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ui.statuses.PersonalStatusDelegate

class PersonalStatusViewHolder(
    container: ViewGroup,
    choosePersonalStatusDialogDelegate: PersonalStatusDelegate
) : RecyclerView.ViewHolder(ViewInflater.inflate(container, ChatCreateLayout.AppComponent)) {
    init {
        // The !! throws during construction if the inflated layout has no such button.
        itemView.findViewById<View>(ViewIds.chooseStatusButton)!!.setOnClickListener { _ ->
            choosePersonalStatusDialogDelegate.show()
        }
    }
}
