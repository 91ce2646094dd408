// Stand-in for androidx.appcompat's AlertDialog: the platform alert dialog under the support name;
// its Builder makes one of these (title, message, content view, buttons, item list).
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView

class AlertDialog(context: Context, themeResId: Int = 0) : android.app.AlertDialog(context, themeResId) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<View>(id) as T

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var view: View? = null
        private var viewLayoutResId = 0
        private val buttons = LinkedHashMap<Int, Pair<CharSequence?, DialogInterface.OnClickListener?>>()
        private var items: Array<out CharSequence>? = null
        private var itemsListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var cancelable = true

        fun getContext(): Context = context
        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun setView(view: View?) = apply { this.view = view; viewLayoutResId = 0 }
        fun setView(layoutResId: Int) = apply { viewLayoutResId = layoutResId; view = null }
        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) =
            apply { buttons[DialogInterface.BUTTON_POSITIVE] = text to listener }
        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) =
            apply { buttons[DialogInterface.BUTTON_NEGATIVE] = text to listener }
        fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) =
            apply { buttons[DialogInterface.BUTTON_NEUTRAL] = text to listener }
        fun setItems(items: Array<out CharSequence>, listener: DialogInterface.OnClickListener?) =
            apply { this.items = items; itemsListener = listener }
        fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) = apply { cancelListener = listener }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun create(): AlertDialog {
            val dialog = AlertDialog(context)
            title?.let { dialog.setTitle(it) }
            message?.let { dialog.setMessage(it) }
            val content = view ?: viewLayoutResId.takeIf { it != 0 }?.let { LayoutInflater.from(context).inflate(it, null) }
                ?: items?.let { list ->
                    ListView(context).apply {
                        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, list.toList())
                        setOnItemClickListener { _, _, position, _ ->
                            itemsListener?.onClick(dialog, position)
                            dialog.dismiss()
                        }
                    }
                }
            content?.let { dialog.setView(it) }
            buttons.forEach { (which, button) -> dialog.setButton(which, button.first, button.second) }
            dialog.setOnCancelListener(cancelListener)
            dialog.setCancelable(cancelable)
            return dialog
        }

        fun show(): AlertDialog = create().also { it.show() }
    }
}
