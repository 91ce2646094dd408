package unnamed

import android.view.View
import androidx.annotation.StringRes

/** Sets the view's content description from a string resource. */
fun View.setContentDescriptionRes(@StringRes res: Int) {
    contentDescription = context.getString(res)
}
