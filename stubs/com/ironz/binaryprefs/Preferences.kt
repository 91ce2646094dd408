// Stand-in for the binaryprefs library (com.github.iamironz:binaryprefs, not served): the builder
// and the preferences it opens. Storage: one file per key under files/preferences/<name>/values/,
// holding a type byte and the value (DataInput's encoding): 0 boolean, 1 string, 2 int, 3 long,
// 4 float, 5 double, 6 persistable bytes. Read errors go to the exception handler and read as
// absent.
package com.ironz.binaryprefs

import android.content.Context
import com.ironz.binaryprefs.encryption.KeyEncryption
import com.ironz.binaryprefs.encryption.ValueEncryption
import com.ironz.binaryprefs.exception.ExceptionHandler
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput
import java.io.File

class BinaryPreferencesBuilder(private val context: Context) {
    enum class MemoryCacheMode { LAZY, EAGER }

    private var name = "default"
    private var exceptionHandler = ExceptionHandler { }
    private val persistables = mutableMapOf<String, Class<out Persistable>>()

    fun name(name: String) = apply { this.name = name }
    fun exceptionHandler(handler: ExceptionHandler) = apply { exceptionHandler = handler }
    /**
     * memoryCacheMode, keyEncryption and valueEncryption are ignored here, so files hold keys and
     * values as written. The library applies these settings.
     */
    fun memoryCacheMode(mode: MemoryCacheMode) = this
    fun keyEncryption(encryption: KeyEncryption) = this
    fun valueEncryption(encryption: ValueEncryption) = this
    fun registerPersistable(key: String, type: Class<out Persistable>) = apply { persistables[key] = type }

    fun build(): Preferences =
        Preferences(File(context.filesDir, "preferences/$name/values"), persistables.toMap(), exceptionHandler)
}

/**
 * This stub only reads: it has no edit() and no change listeners, both of which the library's
 * Preferences offers.
 */
class Preferences internal constructor(
    private val dir: File,
    private val persistables: Map<String, Class<out Persistable>>,
    private val exceptionHandler: ExceptionHandler,
) {
    private fun read(key: String, type: Int): DataInput? = try {
        val file = File(dir, key)
        if (!file.exists()) {
            null
        } else {
            val bytes = file.readBytes()
            if (bytes.isEmpty() || bytes[0].toInt() != type) {
                throw IllegalStateException("Value of '$key' is not of type $type")
            }
            DataInput(bytes.copyOfRange(1, bytes.size))
        }
    } catch (e: Exception) {
        exceptionHandler.handle(e)
        null
    }

    fun contains(key: String): Boolean = File(dir, key).exists()
    fun getBoolean(key: String, defValue: Boolean): Boolean = read(key, 0)?.readBoolean() ?: defValue
    fun getString(key: String, defValue: String?): String? = read(key, 1)?.readString() ?: defValue
    fun getInt(key: String, defValue: Int): Int = read(key, 2)?.readInt() ?: defValue
    fun getLong(key: String, defValue: Long): Long = read(key, 3)?.readLong() ?: defValue
    fun getFloat(key: String, defValue: Float): Float = read(key, 4)?.readFloat() ?: defValue
    fun getDouble(key: String, defValue: Double): Double = read(key, 5)?.readDouble() ?: defValue

    fun <T : Persistable> getPersistable(key: String, defValue: T?): T? {
        val type = persistables[key] ?: return defValue
        val input = read(key, 6) ?: return defValue
        @Suppress("UNCHECKED_CAST")
        return (type.getDeclaredConstructor().newInstance() as T).also { it.readExternal(input) }
    }
}
