package unnamed

import android.view.View
import com.yango.driver.beta.R

/**
 * What a list row shows, by its kind ("chat", "user", "message") and id: [assign] keeps it on the
 * row's view (under its own tag key), so the row can be told apart once its holder is reused.
 */
data class ViewTag(val type: String, val id: String) {
    companion object {
        @JvmStatic
        fun assign(view: View, tag: ViewTag) {
            view.setTag(R.id.messaging_view_tag, tag)
        }
    }
}
