/*
 * Builds a ContextInfo from the flags SdkCompatHelper returns for the given Context.
 */
package unnamed

import android.content.Context

fun createContextInfo(context: Context): ContextInfo {
    val flags = SdkCompatHelper.getFlags(context)
    return ContextInfo(flags)
}
