/*
 * Maps a histogram call type name to its enabled flag in HistogramConfig.
 */
package unnamed

import com.yandex.div.internal.Assert

internal object HistogramCallFilter {

    fun isCallTypeEnabled(callType: String, configuration: HistogramConfig): Boolean = when (callType) {
        "Cold" -> configuration.isColdEnabled
        "Cool" -> configuration.isCoolEnabled
        "Warm" -> configuration.isWarmEnabled
        else -> {
            // An unknown name fails an assertion only when Assert is enabled, and always gives
            // false.
            if (Assert.isEnabled()) {
                Assert.fail("Unknown histogram call type: $callType")
            }
            false
        }
    }
}
