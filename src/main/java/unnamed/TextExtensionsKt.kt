/*
 * Reports true only when the proxy's hostIp is non-null and not blank.
 */
package unnamed

import com.yandex.mob.api.model.MobProxy

fun MobProxy.hasText(): Boolean =
    hostIp?.isNotBlank() ?: false
