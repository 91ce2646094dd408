/*
 * Casts a PaymentFacade to its internal API, and focuses a view and then opens the soft keyboard
 * for it.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun PaymentFacade.asPaymentApi(): InternalPaymentApi {
    // A facade that does not implement InternalPaymentApi throws instead of returning null.
    return (this as? InternalPaymentApi)
        ?: throw RuntimeException("Incorrect PaymentApi provided")
}

fun showKeyboard(view: View) {
    view.requestFocus()
    // Posting runs the keyboard request later, after the focus request.
    view.post { showKeyboardNow(view) }
}

private fun showKeyboardNow(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
