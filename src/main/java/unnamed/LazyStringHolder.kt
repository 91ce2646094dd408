/*
 * Supplies a platform id, creating MessengerComponentProvider and reading it only on the first
 * get.
 */
package unnamed

import android.content.Context

class LazyStringHolder(private val context: Context) : HostNameProvider {
    val value: String by lazy { MessengerComponentProvider(context).platformId }
    override fun get(): String {
        return value
    }
}
