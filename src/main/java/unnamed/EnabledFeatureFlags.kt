/*
 * Returns the flags from allFlags() whose isEnabled() is true, in that order.
 */
package unnamed

import com.yandex.payment.sdk.xflags.FeatureFlag

fun getEnabledFlags(): List<FeatureFlag> = FeatureFlag.allFlags().filter { it.isEnabled() }
