/*
 * Keeps the latest flag values in a thread-safe map keyed by flag key. Every getter reads that map
 * and falls back to the flag's default when the key is missing or the value has the wrong type.
 * The Boolean getters all route through isFlagEnabled.
 */
package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag
import com.yandex.alicekit.core.experiments.EnumFlag
import com.yandex.alicekit.core.experiments.ExperimentFlag
import com.yandex.alicekit.core.experiments.FloatFlag
import com.yandex.alicekit.core.experiments.LongFlag
import com.yandex.alicekit.core.experiments.StringFlag
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * The experiment flags' current values: what the experiments service answered (by flag key), else
 * each flag's default. A host may subclass it to force flags.
 */
open class ExperimentConfig @Inject constructor() {
    /**
     * ConcurrentHashMap does not accept null values, which is why update removes a key instead of
     * storing null.
     */
    private val values = ConcurrentHashMap<String, Any>()

    /** Takes the values the experiments service answered; a null value drops back to the default. */
    fun update(newValues: Map<String, Any?>) {
        for ((key, value) in newValues) {
            // The update merges with what is already stored: keys that are absent from newValues
            // keep their previous values.
            if (value == null) values.remove(key) else values[key] = value
        }
    }

    /**
     * A stored value that is not a Boolean, such as the string "true", falls back to the default,
     * and a null default reads as false. isEnabled and getBooleanValue call this, so an override
     * changes both.
     */
    open fun isFlagEnabled(flag: ExperimentFlag<Boolean?>): Boolean =
        (values[flag.key] as? Boolean) ?: (flag.defaultValue ?: false)

    fun isEnabled(flag: BooleanFlag): Boolean = isFlagEnabled(flag)

    fun getBooleanValue(flag: BooleanFlag): Boolean = isFlagEnabled(flag)

    /**
     * Any stored Number is accepted; for example, 2.7 becomes 2 because toLong truncates.
     */
    fun getLongValue(flag: LongFlag): Long = (values[flag.key] as? Number)?.toLong() ?: flag.defaultValue

    fun getFloatValue(flag: FloatFlag): Float = (values[flag.key] as? Number)?.toFloat() ?: flag.defaultValue

    fun getStringValue(flag: StringFlag): String = (values[flag.key] as? String) ?: flag.defaultValue

    fun <E : Enum<E>> getEnumValue(flag: EnumFlag<E>): E {
        // The stored name must match a constant's name exactly; an unknown name, or a value that
        // is not a String, gives the default.
        val name = values[flag.key] as? String ?: return flag.defaultValue
        return flag.enumClass.enumConstants?.firstOrNull { it.name == name } ?: flag.defaultValue
    }

    /**
     * For a flag that is not an enum flag, the stored value is returned as it is, with no check of
     * its type.
     */
    fun getEnumValue(flag: ExperimentFlag<*>): Any? =
        if (flag is EnumFlag<*>) getEnumValueOf(flag) else values[flag.key] ?: flag.defaultValue

    private fun getEnumValueOf(flag: EnumFlag<*>): Any? {
        val name = values[flag.key] as? String ?: return flag.defaultValue
        return flag.enumClass.enumConstants?.firstOrNull { (it as Enum<*>).name == name } ?: flag.defaultValue
    }
}
