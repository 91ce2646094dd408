package unnamed

import com.yandex.mob.api.model.ProxyInfo
import kotlinx.coroutines.flow.Flow

/**
 * The proxy the SDK selected for each API name.
 */
interface SelectedProxiesStorage {
    suspend fun selectedProxies(): List<ProxyInfo>

    fun proxiesFlow(): Flow<List<ProxyInfo>>

    suspend fun saveProxies(proxies: List<ProxyInfo>)
}
