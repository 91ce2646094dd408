package unnamed

import com.yandex.mapkit.map.PlacemarkMapObject

/**
 * Внешний или внутренний интерфейс для установки свойства пина после его инициализации
 */
interface PlacemarkUpdater<Prop> {
    /**
     * Value this updater carries; it may be null for any Prop.
     */
    val value: Prop?

    /**
     * Установить свойство пина
     */
    fun updatePlacemark(placemarkMapObject: PlacemarkMapObject)
}
