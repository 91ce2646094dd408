package unnamed

import com.yandex.mob.api.model.MobConfig
import com.yandex.mob.api.model.MobEnvironment
import ru.yandex.yx_mob.pigeon.ConfigData

/**
 * The default config Dart passes in `configure`, mapped once to the SDK's model. It was given for
 * the configured environment, so it is the answer for any environment asked.
 */
class ConfigDataAdapter(configData: ConfigData) : DefaultConfigProvider {
    private val config: MobConfig by lazy { configData.toApiConfig() }

    override fun getConfig(environment: MobEnvironment): MobConfig = config
}
