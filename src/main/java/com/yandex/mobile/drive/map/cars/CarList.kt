/*
 * Holds a map response that Moshi reads through generated adapters: cars, clusters, views, a
 * visibility set, filters and properties. Every collection field starts empty, so a key missing
 * from the JSON leaves an empty collection rather than null.
 */
package com.yandex.mobile.drive.map.cars

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.mapkit.geometry.Point
import java.util.Objects

@JsonClass(generateAdapter = true)
class CarList {

    @Json
    var cars: MutableList<Car> = ArrayList()

    @Json
    var clusters: List<Cluster> = emptyList()

    @Json
    var views: List<Model> = emptyList()

    @Json
    var visibility: Set<String> = HashSet()

    @Json
    var filters: List<FilterDto> = emptyList()

    /**
     * Read from the JSON key "sf", not "properties".
     */
    @Json(name = "sf")
    var properties: List<CarProperty> = emptyList()

    @JsonClass(generateAdapter = true)
    class FilterDto {
        @Json
        var id: Long? = null

        @Json
        var name: String? = null
    }

    @JsonClass(generateAdapter = true)
    class Cluster {
        @Json
        var id: Int? = null

        @Json
        var count: Int = 0

        @Json
        var center: Point? = null

        @Json
        var title: String? = null

        @Json
        var message: String? = null

        @Json
        var icon: String? = null

        /**
         * Compares count, id, center, title and message but not icon, so clusters that differ only
         * in icon are equal.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Cluster) {
                return false
            } else {
                val cluster = o as Cluster?
                return count == cluster!!.count && id == cluster.id && center == cluster.center && title == cluster.title && message == cluster.message
            }
        }

        override fun hashCode(): Int {
            // Hashes the same five fields that equals compares, so equal clusters give equal
            // hashes.
            return Objects.hash(*arrayOf(count, id, center, title, message))
        }
    }
}
