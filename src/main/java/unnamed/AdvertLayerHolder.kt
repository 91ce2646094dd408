package unnamed

import com.yandex.mapkit.search.AdvertLayer

/**
 * Holds the advert layer once "advert_layer" is initialised.
 */
class AdvertLayerHolder : LateInitHolder<AdvertLayer>() {
    fun create(advertLayer: AdvertLayer) = setValue(advertLayer)

    fun getInstance(): AdvertLayer = getValue()
}
