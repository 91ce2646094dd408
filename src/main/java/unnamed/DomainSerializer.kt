/*
 * Converts ProxyInfo to and from its cached string form with kotlinx.serialization, through the
 * package-level json instance in both directions.
 */
package unnamed

import com.yandex.mob.api.model.ProxyInfo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class DomainSerializer : CachedValueConverter<String, ProxyInfo> {

    override fun toCached(domain: ProxyInfo): String {
        return json.encodeToString(domain)
    }

    /**
     * Malformed cached text makes decodeFromString throw rather than return a value.
     */
    override fun fromCached(cached: String): ProxyInfo {
        val type: Class<*> = ProxyInfo::class.java
        return if (type == Unit::class.java) {
            Unit as ProxyInfo
        } else {
            json.decodeFromString(cached)
        }
    }
}
