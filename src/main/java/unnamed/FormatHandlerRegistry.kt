/*
 * Registry shared by the whole process that maps a handler's type to the handler. getHandler
 * returns null for an unregistered type, and registering the same type again replaces the earlier
 * handler.
 */
package unnamed

import android.util.SparseArray

internal object FormatHandlerRegistry {
    private val handlers: SparseArray<FormatHandler> = SparseArray<FormatHandler>()

    fun registerHandler(handler: FormatHandler) {
        handlers.append(handler.type, handler)
    }

    fun getHandler(formatIndex: Int): FormatHandler? {
        return handlers.get(formatIndex)
    }
}
