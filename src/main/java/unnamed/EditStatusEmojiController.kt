package unnamed

import android.view.View
import android.view.ViewStub
import android.widget.TextView

/**
 * The status editor's emoji picker: its panel stands in the stub given by [setStubView]; while
 * emoji are enabled a tap on the bound emoji view shows or hides it, and with auto show it opens as
 * soon as both are enabled. [release] unbinds the view and hides the panel.
 */
class EditStatusEmojiController {
    private var stub: ViewStub? = null
    private var panel: View? = null
    private var input: TextView? = null
    private var emojiEnabled = false
    private var autoShowEnabled = false

    fun setStubView(stubView: ViewStub) {
        stub = stubView
    }

    fun bindInput(view: TextView) {
        input = view
        view.setOnClickListener { if (emojiEnabled) toggle() }
    }

    fun setEmojiEnabled(enabled: Boolean) {
        emojiEnabled = enabled
        if (!enabled) hide() else if (autoShowEnabled) show()
    }

    fun setAutoShowEnabled(enabled: Boolean) {
        autoShowEnabled = enabled
        if (enabled && emojiEnabled && input != null) show()
    }

    fun release() {
        input?.setOnClickListener(null)
        input = null
        hide()
    }

    private fun toggle() {
        if (panel?.visibility == View.VISIBLE) hide() else show()
    }

    private fun show() {
        val shown = panel ?: stub?.inflate()?.also { panel = it } ?: return
        shown.visibility = View.VISIBLE
    }

    private fun hide() {
        panel?.visibility = View.GONE
    }
}
