/*
 * Stores one MobConfig in a DataStore preference under the key "mob_config", using
 * MobConfigSerializer. It supports a one-shot read, a flow of changes and writes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import com.yandex.mob.api.model.MobConfig

class MobConfigRepository(
    dataHolderFactory: DataHolderFactory,
) : ConfigDataStorage {

    private val dataHolder = dataHolderFactory.createHolder(
        key = androidx.datastore.preferences.core.stringPreferencesKey("mob_config"),
        serializer = MobConfigSerializer(),
    )

    override suspend fun getConfig(): MobConfig? = dataHolder.data()

    /**
     * filterNotNull drops emissions with no stored config, so collectors only ever see real
     * values.
     */
    override suspend fun observeConfig(): Flow<MobConfig> = dataHolder.dataFlow().filterNotNull()

    override suspend fun setConfig(mobConfig: MobConfig) = dataHolder.saveData(mobConfig)
}
