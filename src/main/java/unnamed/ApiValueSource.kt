/*
 * Declares a source of MobDataResponse values keyed by API name, offered as a Flow, a one-shot
 * fetch and a suspending clear.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface ApiValueSource {
    fun observeValues(vararg apiNames: String): Flow<Map<String, MobDataResponse>>

    suspend fun fetchValues(apiNames: Array<String>): Map<String, MobDataResponse>

    suspend fun clear()
}
