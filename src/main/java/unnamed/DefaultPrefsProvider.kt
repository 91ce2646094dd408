package unnamed

import android.content.SharedPreferences

/** The preferences of one domain name, opened by the given function. */
class DefaultPrefsProvider(private val open: (String) -> SharedPreferences) {
    fun get(domain: String): SharedPreferences = open(domain)
}
