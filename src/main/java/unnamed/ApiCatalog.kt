package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * getApis returns values directly, while loadApis delivers them through a flow.
 */
interface ApiCatalog {
    fun init()

    fun getApis(vararg apiName: String): Map<String, MobDataResponse>

    fun loadApis(vararg apiName: String): Flow<Map<String, MobDataResponse>>
}
