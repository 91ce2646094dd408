package unnamed

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yango.driver.beta.R

/**
 * A popup that shows a titled list (OrganizationPopup): [layoutRes] holds the title and the list
 * (`messaging_listPopupTitle`, `messaging_listPopupList`), the list shows [adapter]'s rows. [show] opens
 * it, [dismiss] closes it; [onDismiss] is called each time it closes, by the user or by [dismiss].
 */
open class BaseListPopup(
    activity: Activity,
    layoutRes: Int,
    title: String,
    adapter: RecyclerView.Adapter<*>
) {
    private val dialog = Dialog(activity)

    init {
        val content = activity.layoutInflater.inflate(layoutRes, null, false)
        content.findViewById<TextView>(R.id.messaging_listPopupTitle)!!.text = title
        content.findViewById<RecyclerView>(R.id.messaging_listPopupList)!!.apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        dialog.setContentView(content)
        dialog.setOnDismissListener { onDismiss() }
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    protected open fun onDismiss() {}
}
