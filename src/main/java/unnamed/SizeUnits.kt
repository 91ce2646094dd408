/*
 * Holds the byte size unit labels, from B to TB.
 */
package unnamed

import android.content.Context

internal object SizeUnits {
    private val UNITS = listOf("B", "KB", "MB", "GB", "TB")

    fun bindContext(context: Context) {
    }

    fun logTag(tag: String) {
    }
}
