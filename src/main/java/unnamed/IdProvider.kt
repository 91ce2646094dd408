/*
 * Supplies Long ids; create ignores the context and returns DefaultIdProvider.
 */
package unnamed

import android.content.Context

fun interface IdProvider {
    fun getId(): Long

    companion object {
        fun create(context: Context): IdProvider {
            return DefaultIdProvider()
        }
    }
}
