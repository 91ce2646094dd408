package unnamed

import com.yandex.mob.api.model.MobConfig
import com.yandex.mob.api.model.MobEnvironment

/**
 * The config the app ships for an environment, used until one is received and for APIs the
 * received one lacks.
 */
interface DefaultConfigProvider {
    fun getConfig(environment: MobEnvironment): MobConfig
}
