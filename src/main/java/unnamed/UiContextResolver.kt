/*
 * Unwraps a Context through its ContextWrapper chain until it finds an Activity or an
 * InputMethodService.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

object UiContextResolver {
    fun unwrapUiContext(context: Context): Context {
        var current = context
        while (current is ContextWrapper) {
            when (current) {
                is Activity -> return current
                is InputMethodService -> return current
            }
            val base = current.baseContext
            // A wrapper with no base context is returned as it is. Reaching a context that is not
            // a wrapper, including an argument that is not one, throws.
            if (base == null) {
                return current
            }
            current = base
        }
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
