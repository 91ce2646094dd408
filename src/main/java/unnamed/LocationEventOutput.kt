/*
 * SDK event listener that can also write its output to a GeoJsonWriter.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.SdkEventListener

internal interface LocationEventOutput : SdkEventListener {
    fun emit(output: GeoJsonWriter)
}
