package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView

/**
 * A dialog's title row: a back button, an icon, the title and an action button (shown when it has an
 * icon); the buttons call the listeners set.
 */
class DialogTitleBrick(activity: Activity) : Brick() {

    private val backView = ImageView(activity).apply { setImageResource(com.yango.driver.beta.R.drawable.msg_ic_toolbar_back) }
    private val iconView = ImageView(activity)
    private val titleView = TextView(activity)
    private val actionView = ImageView(activity).apply { visibility = View.GONE }
    private val container = LinearLayout(activity).apply {
        orientation = LinearLayout.HORIZONTAL
        addView(backView)
        addView(iconView)
        addView(titleView)
        addView(actionView)
    }

    override fun getView(): View = container

    /** Shows the row in the slot. */
    fun bind(slot: BrickSlotView) {
        attachTo(slot)
    }

    fun setup(icon: Int, title: String) {
        iconView.setImageResource(icon)
        titleView.text = title
    }

    fun setOnBackClick(listener: () -> Unit) {
        backView.setOnClickListener { listener() }
    }

    /** The title with its icon; the action button shows [iconRes], hidden when null. */
    fun setTitle(actionTitleResId: Int, iconRes: Int?, title: String) {
        setup(actionTitleResId, title)
        actionView.visibility = if (iconRes != null) View.VISIBLE else View.GONE
        iconRes?.let { actionView.setImageResource(it) }
    }

    fun setOnBackListener(listener: () -> Unit) = setOnBackClick(listener)

    fun setOnActionListener(listener: () -> Unit) {
        actionView.setOnClickListener { listener() }
    }
}
