/*
 * Turns a MobHost into a JSON string with the shared json instance for caching, and decodes a
 * cached string back into a MobHost.
 */
package unnamed

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class DomainStringCodec : CachedValueConverter<String, MobHost> {
    override fun toCached(domain: MobHost): String {
        return json.encodeToString<MobHost>(domain)
    }

    override fun fromCached(cached: String): MobHost? {
        return if (MobHost::class.java == Unit::class.java) {
            Unit as MobHost
        } else {
            json.decodeFromString<MobHost>(cached)
        }
    }
}
