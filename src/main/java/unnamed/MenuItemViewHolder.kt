/*
 * A RecyclerView row for a menu item. The companion inflates msg_b_debug_menu_item without
 * attaching it, and init fills the title, description and icon from resource ids. Init also sets
 * 12 dp side and top margins and routes clicks to the onClick lambda.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class MenuItemViewHolder(
    parent: ViewGroup,
    private val titleRes: Int,
    private val descriptionRes: Int,
    private val iconRes: Int,
    private val onClick: () -> Unit,
) : RecyclerView.ViewHolder(inflate(parent)), MenuItemHolder {
    init {
        val margin = DisplayUtils.dpToPxInt(12)
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, margin, margin, 0)
        itemView.requireViewById<TextView>(R.id.text_title).text = itemView.context.getString(titleRes)
        itemView.requireViewById<TextView>(R.id.text_description).text = itemView.context.getString(descriptionRes)
        itemView.requireViewById<ImageView>(R.id.image_icon).setImageResource(iconRes)
        itemView.setOnClickListener { dispatchClick() }
    }

    private fun dispatchClick() {
        onClick.invoke()
    }

    private companion object {
        /**
         * Lives in the companion because it is called in the superclass constructor argument,
         * before any instance exists.
         */
        fun inflate(parent: ViewGroup): View {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.msg_b_debug_menu_item, parent, false)
        }
    }
}
