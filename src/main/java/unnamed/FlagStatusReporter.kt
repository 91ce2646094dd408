/*
 * Sends the current value of each messaging experiment flag, plus any extraFlags a subclass adds,
 * as one "flag status" analytics event. The event maps each flag key to its value as text.
 */
package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag
import com.yandex.alicekit.core.experiments.ExperimentFlag
import com.yandex.alicekit.core.experiments.FloatFlag
import com.yandex.alicekit.core.experiments.LongFlag
import com.yandex.alicekit.core.experiments.StringFlag
import com.yandex.messaging.MessagingFlags

open class FlagStatusReporter(private val experimentConfig: ExperimentConfig, private val analytics: MessengerAnalytics) {

    protected open val extraFlags: Collection<ExperimentFlag<*>>
        get() = listOf<ExperimentFlag<*>>()

    fun reportFlagStatus() {
        // distinctBy keeps the first flag for each key, so a MessagingFlags entry wins over an
        // extra flag with the same key.
        val flags = (MessagingFlags.getExperimentFlags() + extraFlags).distinctBy { it.key }
        analytics.reportEvent("flag status", flags.associate { it.key to flagValueToString(experimentConfig, it) })
    }

    private fun flagValueToString(experimentConfig: ExperimentConfig, flag: ExperimentFlag<*>): String {
        // Chooses the typed getter from the flag's declared type and casts the flag to match.
        // STRING values are returned as they are, and every other type is turned into text with
        // toString.
        return when(flag.type) {
            ExperimentFlag.Type.STRING -> experimentConfig.getStringValue(flag as StringFlag)
            ExperimentFlag.Type.LONG -> experimentConfig.getLongValue(flag as LongFlag).toString()
            ExperimentFlag.Type.BOOLEAN -> experimentConfig.getBooleanValue(flag as BooleanFlag).toString()
            // ENUM flags are passed to getEnumValue without a cast.
            ExperimentFlag.Type.ENUM -> experimentConfig.getEnumValue(flag).toString()
            ExperimentFlag.Type.FLOAT -> experimentConfig.getFloatValue(flag as FloatFlag).toString()
        }
    }
}
