/*
 * Creates MessengerComponent instances; create returns a MessengerComponentProvider bound to the
 * given Android context.
 */
package unnamed

import android.content.Context

interface ContextFactory {
    fun createComponent(): MessengerComponent

    companion object {
        fun create(context: Context): ContextFactory = MessengerComponentProvider(context)
    }
}
