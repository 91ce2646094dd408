package unnamed

import com.yandex.mapkit.search.AdvertLayer

/**
 * Holds the advert layer once "advert_layer" is initialised.
 */
class AdvertLayerHolder : ValueHolder4<AdvertLayer>() {
    fun create(advertLayer: AdvertLayer) = setValue(advertLayer)

    fun getInstance(): AdvertLayer = getValue()
}
