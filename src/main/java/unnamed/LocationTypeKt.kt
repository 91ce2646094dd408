package unnamed

import java.io.IOException
import ru.yandex.taxi.locationsdk.core.api.g
import ru.yandex.taxi.locationsdk.core.api.h

/**
 * A name matches a known type by either accessor. An "ext_" prefix is stripped, and any other
 * unknown name throws IOException.
 */
internal fun String.toLocationType(): g {
    val name = this
    return h.b().find {
        it.a() == name || it.toString() == name
    } ?: if (name.startsWith("ext_")) {
        g.a.b(name.substring(4))
    } else {
        null
    } ?: throw IOException("Unexpected location type: $this")
}
