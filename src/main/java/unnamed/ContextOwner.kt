package unnamed

import android.content.Context

/**
 * Something that holds a Context, which view-building code reads as ctx.
 */
interface ContextOwner {
    val ctx: Context
}
