/*
 * Shows a bottom sheet dialog with a title and one tappable row for each action. The dialog is
 * built once per instance around menuUi.root. Each show call clears the actions container, builds
 * a themed TextView for every DialogAction and then shows the dialog. Tapping a row dismisses the
 * dialog before that action's handler runs.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.dialogmenu.BottomSheetDialogMenuUi

class BottomSheetMenu(private val activity: Activity, private val menuUi: BottomSheetDialogMenuUi) {

    data class Appearance(val ellipsize: TextUtils.TruncateAt) {
        companion object {
            val DEFAULT = Appearance(TextUtils.TruncateAt.END)
        }
    }

    data class DialogAction(
        val iconRes: Int? = null,
        val iconColorAttr: Int? = null,
        val titleRes: Int,
        val titleStyleRes: Int = Styles.menuActionTitle,
        val clickHandler: Function0<Unit>,
    )

    /**
     * Created in the constructor, so the same dialog and content view are reused by every show
     * call; a touch outside the sheet cancels it.
     */
    private val dialog = BottomSheetDialog(activity, Styles.bottomSheetDialogTheme).apply {
        setContentView(menuUi.root)
        setCanceledOnTouchOutside(true)
    }

    private fun createActionView(action: DialogAction): View {
        // titleStyleRes is applied as a theme overlay, so the TextView takes its text appearance
        // from that theme.
        val contextWrapper = ContextThemeWrapper(activity, action.titleStyleRes)
        return TextView(contextWrapper).apply {
            // An action without an icon gets neither an icon nor vertical centering; if
            // iconColorAttr is null, the tint falls back to AttrResources.menuIconColor.
            if (action.iconRes != null) {
                val iconColorAttr = action.iconColorAttr ?: AttrResources.menuIconColor
                gravity = Gravity.CENTER_VERTICAL
                applyIcon(this, action.iconRes, iconColorAttr)
            }

            setText(action.titleRes)
            setOnClickListener { onActionClicked(action, it) }
        }
    }

    private fun applyIcon(textView: TextView, drawableId: Int, tintColorAttr: Int) {
        TextViewIcons.setTintedIcon(textView, drawableId, tintColorAttr)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(title: String, actions: List<DialogAction>, appearance: Appearance = Appearance.DEFAULT) {
        menuUi.titleView.setText(title)
        menuUi.titleView.ellipsize = appearance.ellipsize

        // Clearing first stops rows from an earlier show call from piling up below the new ones.
        menuUi.actionsContainer.removeAllViews()
        actions.forEach { action ->
            val actionView = createActionView(action)
            menuUi.actionsContainer.addView(actionView)
        }

        dialog.show()
    }

    private fun onActionClicked(action: DialogAction, view: View) {
        // The dialog is already closed by the time the action's handler runs.
        dismiss()
        action.clickHandler()
    }
}
