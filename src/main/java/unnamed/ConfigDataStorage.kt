package unnamed

import com.yandex.mob.api.model.MobConfig
import kotlinx.coroutines.flow.Flow

/**
 * The Mob config last received (null before the first one is saved).
 */
interface ConfigDataStorage {
    suspend fun getConfig(): MobConfig?

    suspend fun observeConfig(): Flow<MobConfig>

    suspend fun setConfig(mobConfig: MobConfig)
}
