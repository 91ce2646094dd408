/*
 * Settings for one alert button: a label given as text or a text id, colours, optional details and
 * icon, tap and show callbacks that receive the button view, and whether a tap dismisses, which is
 * on by default.
 */
package unnamed

import com.yandex.mobile.drive.view.AlertButtonView

class AlertButtonModel(
    val text: CharSequence? = null,
    val textId: Int? = null,
    val onTap: (AlertButtonView) -> Unit = ::noOpTapHandler,
    val textColorId: Int = ColorIds.defaultTextColor,
    val bgTintId: Int? = null,
    val details: CharSequence? = null,
    val iconId: Int? = null,
    val onShow: (AlertButtonView) -> Unit = ::noOpShowHandler,
    val dismissOnTap: Boolean = true
) {
    companion object {
        private fun noOpTapHandler(view: AlertButtonView) {}
        private fun noOpShowHandler(view: AlertButtonView) {}
    }
}
