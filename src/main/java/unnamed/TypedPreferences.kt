/*
 * Wraps an encrypted binary preferences store, with lazy memory caching and key and value
 * encryption taken from the configuration. Plain getters return null for absent keys instead of
 * the store's defaults. Keys listed in the configuration's schemes are stored as
 * UniversalPersistable records. getList decodes them field by field using each key's list of type
 * ids.
 */
package unnamed

import android.content.Context
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences
import com.ironz.binaryprefs.encryption.AesValueEncryptionImpl
import com.ironz.binaryprefs.encryption.XorKeyEncryptionImpl
import com.ironz.binaryprefs.exception.ExceptionHandler
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput
import ru.yandex.yx_binary_preferences.UniversalPersistable

internal class TypedPreferences private constructor(
    private val prefs: Preferences,
    private val schemes: Map<String, List<Int/*Scheme Type ID*/>>
) {

    companion object Factory {
        fun create(appContext: Context, configuration: PrefsConfiguration, exceptionHandler: ExceptionHandler): TypedPreferences {
            val prefs = BinaryPreferencesBuilder(appContext)
                .exceptionHandler(exceptionHandler)
                .name(configuration.name)
                .memoryCacheMode(BinaryPreferencesBuilder.MemoryCacheMode.LAZY)
                .keyEncryption(XorKeyEncryptionImpl(configuration.keySecret.toByteArray()))
                .valueEncryption(AesValueEncryptionImpl(configuration.valueSecret.toByteArray(), configuration.valueIv.toByteArray()))
                .also {
                    // Each scheme key is registered as UniversalPersistable so getPersistable can
                    // deserialize the values stored under it.
                    configuration.schemes.keys.forEach { keyId -> it.registerPersistable(keyId, UniversalPersistable::class.java) }
                }
                .build()
            val schemes = configuration.schemes
            return TypedPreferences(prefs, schemes)
        }
    }

    /**
     * Maps type ids to reads in scheme order: 0 Boolean, 1 String, 2 Int, 3 Long, 4 Float, 5
     * Double. Any other id throws NotImplementedError. For example, scheme [2, 1] reads an Int and
     * then a String, giving [42, "a"].
     */
    private fun DataInput.readValues(scheme: List<Int>): List<Any> = scheme.map {
        when (it) {
            0 -> readBoolean()
            1 -> readString()
            2 -> readInt()
            3 -> readLong()
            4 -> readFloat()
            5 -> readDouble()
            else -> throw NotImplementedError("Type $it not supported")
        }
    }

    internal fun getString(key: String): String? = prefs.getString(key, null)
    /**
     * The contains check makes a missing key give null, so a stored 0 and an absent key can be
     * told apart. The sibling getters follow the same pattern.
     */
    internal fun getInt(key: String): Int? = if (prefs.contains(key)) prefs.getInt(key, 0) else null
    internal fun getLong(key: String): Long? = if (prefs.contains(key)) prefs.getLong(key, 0) else null
    internal fun getFloat(key: String): Float? = if (prefs.contains(key)) prefs.getFloat(key, 0f) else null
    internal fun getDouble(key: String): Double? = if (prefs.contains(key)) prefs.getDouble(key, 0.0) else null
    internal fun getBoolean(key: String): Boolean? = if (prefs.contains(key)) prefs.getBoolean(key, false) else null
    /**
     * Returns null when the key has no scheme, no stored persistable or no pending input.
     */
    internal fun getList(key: String): List<Any>? {
        val scheme = schemes[key] ?: return null
        val persistable = prefs.getPersistable<UniversalPersistable>(key, null)
        val values = persistable
            ?.lastInput
            ?.readValues(scheme)
        // lastInput is cleared only after a successful read, so the same input is not decoded
        // twice.
        values?.apply {
            persistable?.lastInput = null
        }
        return values
    }
}
