/*
 * Caches a signed user secret in SharedPreferences and fetches a new one through
 * SecretUserRequester when the stored one is missing, belongs to another user, or has a ts not
 * after clock.now(). Public calls and fetch results must run on the looper captured at
 * construction, which assertions check. Callers for the same user share one in-flight request and
 * its callback list. A caller for a different user, arriving while a request is pending, gets a
 * separate fetch. The returned handle wraps a block that only detaches that caller's callback.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Looper
import unnamed.Assertions.assertEquals
import unnamed.Assertions.assertSame

class SecretRepository(
    private val prefs: SharedPreferences,
    private val clock: Clock,
    private val apiCalls: SecretUserRequester,
) {
    /**
     * Null on a thread without a looper; every later check then expects a looper-less thread too.
     */
    private val looper = Looper.myLooper()
    private val callbacks = CallbackList<(AuthScheme.Secret) -> Unit>()
    private var pendingRequest: CancellableCall? = null
    /**
     * Read only while pendingRequest is non-null, so it stays set after completion.
     */
    private var pendingUser: String? = null

    private fun saveSecret(secret: AuthScheme.Secret) {
        prefs.edit()
            .putString("xiva_secret_user", secret.user)
            .putString("xiva_secret_sign", secret.sign)
            .putLong("xiva_secret_ts", secret.ts)
            .apply()
    }

    private fun onSecretReceived(user: String, secret: AuthScheme.Secret) {
        assertSame(looper, Looper.myLooper())
        assertEquals(user, secret.user)
        // Cleared first so that later calls start a new shared request instead of waiting on a
        // finished one.
        pendingRequest = null

        // save secret
        prefs.edit()
            .putString("xiva_secret_user", secret.user)
            .putString("xiva_secret_sign", secret.sign)
            .putLong("xiva_secret_ts", secret.ts)
            .apply()

        // notify all callbacks
        callbacks.forEach { it(secret) }
        callbacks.clear()
    }

    private fun removeCallback(callback: (AuthScheme.Secret) -> Unit) {
        callbacks.remove(callback)
    }

    private fun loadSecret(): AuthScheme.Secret? {
        val user = prefs.getString("xiva_secret_user", null) ?: return null
        val sign = prefs.getString("xiva_secret_sign", null) ?: return null
        // A missing ts defaults to 0, which fails the freshness check whenever clock.now() is
        // positive.
        val ts = prefs.getLong("xiva_secret_ts", 0)
        return AuthScheme.Secret(user, sign, ts)
    }

    fun clearSecret() {
        assertSame(looper, Looper.myLooper())
        prefs.edit()
            .remove("xiva_secret_user")
            .remove("xiva_secret_sign")
            .remove("xiva_secret_ts")
            .apply()
    }

    fun requestSecret(user: String, callback: (AuthScheme.Secret) -> Unit): CancellableCall? {
        assertSame(looper, Looper.myLooper())
        val stored = loadSecret()
        // ts acts as an expiry time; a ts equal to now counts as stale.
        if (stored != null && stored.user == user && stored.ts > clock.now()) {
            callback(stored)
            return null
        }
        if (pendingRequest != null && pendingUser != user) {
            // the shared fetch is for another user, so this caller gets a fetch of its own
            var attached = true
            apiCalls.requestUserSecret(user) { secret ->
                assertSame(looper, Looper.myLooper())
                assertEquals(user, secret.user)
                saveSecret(secret)
                // The secret is still saved after detaching; only the callback is skipped.
                if (attached) callback(secret)
            }
            return cancellableCall { attached = false }
        }
        // Registered before the fetch starts, so the first caller is in the list that
        // onSecretReceived notifies.
        callbacks.add(callback)
        if (pendingRequest == null) {
            // one shared request at a time; every waiting callback gets its result
            pendingUser = user
            pendingRequest = apiCalls.requestUserSecret(user) { onSecretReceived(user, it) }
        }
        return cancellableCall { removeCallback(callback) }
    }
}
