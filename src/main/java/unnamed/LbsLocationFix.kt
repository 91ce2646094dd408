/*
 * Holds one location reading: coordinates, altitude, their precisions, and its LBS source type.
 */
package unnamed

class LbsLocationFix(
    val altitude: Double,
    val altitudePrecision: Double,
    val latitude: Double,
    val longitude: Double,
    val precision: Double,
    val type: ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.YandexLbsSource,
)
