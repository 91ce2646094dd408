package unnamed

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The messenger's view helpers for a toggle button (StarBrick): background, tint, spoken state. */
fun View.setBackgroundRes(@DrawableRes resId: Int) {
    setBackgroundResource(resId)
}

fun ImageView.setImageTint(tint: ColorStateList?) {
    imageTintList = tint
}

/** The state read out by accessibility services (on / off). */
fun View.setStateText(@StringRes resId: Int) {
    stateDescription = context.getString(resId)
}
