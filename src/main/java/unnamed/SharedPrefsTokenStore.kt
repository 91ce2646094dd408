/*
 * Keeps one expiring token in SharedPreferences under three caller-chosen keys, which are written
 * or removed together in one editor apply.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Stores and reads a token with its timestamp and expiry time in SharedPreferences.
 */
internal class SharedPrefsTokenStore(
    private val valueKey: String,
    private val timestampKey: String,
    private val expiresTimeKey: String,
    private val sharedPreferences: SharedPreferences
) : TokenStore {

    override fun getToken(): ExpiringValue? {
        // A token counts as present only if its value key exists; a missing timestamp or expiry
        // reads as 0.
        val token = sharedPreferences.getString(valueKey, null) ?: return null
        val timestamp = sharedPreferences.getLong(timestampKey, 0)
        val expires = sharedPreferences.getLong(expiresTimeKey, 0)
        return ExpiringValue(token, timestamp, expires)
    }

    override fun saveToken(token: ExpiringValue?) {
        sharedPreferences.edit {
            // Null clears all three keys, so a later getToken returns null.
            if (token == null) {
                remove(valueKey)
                remove(timestampKey)
                remove(expiresTimeKey)
            } else {
                putString(valueKey, token.value).putLong(timestampKey, token.timestampMs)
                    .putLong(expiresTimeKey, token.expiresTimeMs)
            }
        }
    }

}
