/*
 * Tells whether a flag is enabled by comparing string forms, not identity.
 */
package unnamed

import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag

fun isSbpTokensEnabled(flag: ShowSbpTokensFlag): Boolean = flag.toString() == ShowSbpTokensFlag.enabled.toString()
