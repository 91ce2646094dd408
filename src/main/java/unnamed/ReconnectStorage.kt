/*
 * Keeps the locker link's reconnect state in a private SharedPreferences file, with one
 * process-wide instance over the application context. Byte arrays are stored as Base64 NO_WRAP
 * strings. Most setters write at once with apply. saveSessionKey and saveSessionId only stage into
 * a shared editor, and commit must follow them to write anything.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.util.Date

/**
 * What the locker link keeps between connections: the last locker's address and BLE session, the
 * client's crypto session and packet counter, and when it last connected (set with the address).
 */
class ReconnectStorage private constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("boxbot_reconnect", Context.MODE_PRIVATE)
    /**
     * The staged editor for link-session writes; it is null when nothing is staged, and edit
     * reuses it so both values go out in one commit.
     */
    private var editor: SharedPreferences.Editor? = null

    private fun edit(): SharedPreferences.Editor = editor ?: prefs.edit().also { editor = it }

    private fun bytes(key: String): ByteArray? = prefs.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) }

    private fun putBytes(key: String, value: ByteArray?) {
        prefs.edit().putString(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) }).apply()
    }

    /**
     * A time never saved reads as 0, which gives the epoch as the Date.
     */
    fun getLastConnectTime(): Date = Date(prefs.getLong(KEY_LAST_CONNECT, 0L))

    fun clear() {
        // Dropping the editor discards staged but uncommitted values, so a commit after clear
        // writes nothing.
        editor = null
        prefs.edit().clear().apply()
    }

    fun getSessionId(): ByteArray? = bytes(KEY_CLIENT_SESSION_ID)
    fun setSessionId(sessionId: ByteArray) = putBytes(KEY_CLIENT_SESSION_ID, sessionId)
    fun getSessionKey(): ByteArray? = bytes(KEY_CLIENT_SESSION_KEY)
    fun setSessionKey(key: ByteArray) = putBytes(KEY_CLIENT_SESSION_KEY, key)
    /**
     * Stored as an Int; toInt sign-extends and toShort truncates, so -1 round-trips as -1.
     */
    fun getPackageNumber(): Short = prefs.getInt(KEY_PACKAGE_NUMBER, 0).toShort()
    fun setPackageNumber(number: Short) = prefs.edit().putInt(KEY_PACKAGE_NUMBER, number.toInt()).apply()

    /**
     * Reads stored values only, so keys staged by saveSessionKey or saveSessionId count only after
     * commit.
     */
    fun hasStoredSession(): Boolean = prefs.contains(KEY_LINK_SESSION_KEY) && prefs.contains(KEY_LINK_SESSION_ID)

    fun saveDeviceAddress(address: String) {
        prefs.edit().putString(KEY_ADDRESS, address).putLong(KEY_LAST_CONNECT, System.currentTimeMillis()).apply()
    }

    fun loadDeviceAddress(): String? = prefs.getString(KEY_ADDRESS, null)

    fun saveSessionKey(key: ByteArray?) {
        // Passing null stages removal of the stored key, because putString with null removes it.
        edit().putString(KEY_LINK_SESSION_KEY, key?.let { Base64.encodeToString(it, Base64.NO_WRAP) })
    }

    fun saveSessionId(sessionId: String?) {
        edit().putString(KEY_LINK_SESSION_ID, sessionId)
    }

    /** Writes what saveSessionKey and saveSessionId staged. */
    fun commit() {
        // Writes synchronously, unlike the apply calls elsewhere; with nothing staged it does
        // nothing.
        editor?.commit()
        editor = null
    }

    fun loadSessionKey(): ByteArray? = bytes(KEY_LINK_SESSION_KEY)
    fun loadSessionId(): String? = prefs.getString(KEY_LINK_SESSION_ID, null)

    companion object {
        private const val KEY_ADDRESS = "device_address"
        private const val KEY_LAST_CONNECT = "last_connect_time"
        private const val KEY_CLIENT_SESSION_ID = "client_session_id"
        private const val KEY_CLIENT_SESSION_KEY = "client_session_key"
        private const val KEY_PACKAGE_NUMBER = "package_number"
        private const val KEY_LINK_SESSION_KEY = "link_session_key"
        private const val KEY_LINK_SESSION_ID = "link_session_id"

        @Volatile
        private var instance: ReconnectStorage? = null

        // Double-checked locking: once the volatile field is set the lock is skipped, and the
        // second check stops two threads from each building an instance.
        fun getInstance(context: Context): ReconnectStorage =
            instance ?: synchronized(this) { instance ?: ReconnectStorage(context.applicationContext).also { instance = it } }

        fun create(context: Context): ReconnectStorage = getInstance(context)
    }
}
