/*
 * Holds a map style's settings, each with a default, so an instance built with no arguments is
 * already a complete style. The @Json names equal the property names, so JSON keys match the
 * Kotlin names.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class MapStyle {
    @Json(name = "styleType")
    internal var styleType: String = "dark"

    @Json(name = "topLayerGroups")
    internal var topLayerGroups: Map<Any?, Any?> = emptyMap()

    /**
     * Every group listed here is visible by default except "3d building".
     */
    @Json(name = "visibleLayerGroups")
    internal var visibleLayerGroups: Map<String, Boolean> = mapOf(
        "label" to true,
        "road" to true,
        "border" to true,
        "building" to true,
        "water" to true,
        "land" to true,
        "3d building" to false
    )

    /**
     * Three numbers stored as a boxed Array<Double>; the default triple is used whenever the key
     * is absent.
     */
    @Json(name = "threeDBuildingColor")
    internal var threeDBuildingColor: Array<Double> = arrayOf(9.665468314072013, 17.18305478057247, 31.1442867897876)

    @Json(name = "mapStyles")
    internal var mapStyles: Map<Any?, Any?> = emptyMap()
}
