/*
 * Supplies an optional Intent; the nested provider always gives null.
 */
package unnamed

import android.content.Intent

interface IntentProvider {

    fun get(): Intent?

    object NullIntentProvider : IntentProvider {
        override fun get(): Intent? = null
    }
}
