package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.yango.driver.beta.R

/** The status chooser's drawables (the divider between its rows, its title's icon); loading a drawable resource (the message menu's icons). */
object ResourceDrawables {
    @JvmField val DIVIDER: Int = R.drawable.messaging_user_list_divider
    @JvmField val TITLE_ICON: Int = R.drawable.messaging_status_title_icon

    /** The drawable [id] in [context]'s theme (null when it does not load). */
    fun load(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
