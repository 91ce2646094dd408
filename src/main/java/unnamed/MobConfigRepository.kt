package unnamed

import kotlinx.coroutines.flow.Flow
import com.yandex.mob.api.model.MobConfig

class MobConfigRepository(
    dataHolderFactory: DataHolderFactory,
) : ConfigDataStorage {

    /**
     * Stored under the "mob_config" key. Changing the key leaves values saved under the old one
     * unread.
     */
    private val dataHolder = dataHolderFactory.createHolder(
        key = androidx.datastore.preferences.core.c.g("mob_config"),
        serializer = MobConfigSerializer(),
    )

    override suspend fun getConfig(): MobConfig = dataHolder.get()

    override suspend fun observeConfig(): Flow<MobConfig> = dataHolder.observe()

    override suspend fun setConfig(mobConfig: MobConfig) = dataHolder.set(mobConfig)
}
