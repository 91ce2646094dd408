/*
 * Returns the negation of the boolean attribute AttrResources.flagAttr read for this context.
 */
package unnamed

import android.content.Context

fun Context.isPermissionNotGranted(): Boolean =
        !ContextColorHelper.getBooleanAttr(this, AttrResources.flagAttr)
