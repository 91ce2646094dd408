/*
 * Immutable value pairing a MobProxy with its MobCheckResult, with equality based on both.
 */
package unnamed

import com.yandex.mob.api.model.MobProxy

data class MobProxyCheckResult(
    val mobProxy: MobProxy,
    val checkResult: MobCheckResult,
)
