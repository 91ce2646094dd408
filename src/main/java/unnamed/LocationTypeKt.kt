/*
 * Maps a string to a LocationSource by name or toString among allSources. Failing that, "ext_gps"
 * becomes ExternalSource("gps"), and anything else throws IOException.
 */
package unnamed

import java.io.IOException
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.allSources

internal fun String.toLocationType(): LocationSource {
    val name = this
    return allSources.find {
        it.name == name || it.toString() == name
    } ?: if (name.startsWith("ext_")) {
        LocationSource.InputSource.ExternalSource(name.substring(4))
    } else {
        null
    } ?: throw IOException("Unexpected location type: $this")
}
