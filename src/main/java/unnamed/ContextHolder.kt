/*
 * Takes an Android Context at construction but keeps no property for it.
 */
package unnamed

import android.content.Context

internal class ContextHolder(context: Context)
