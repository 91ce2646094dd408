/*
 * Supplies the same string, fixed at construction, on every load call.
 */
package unnamed

import com.yandex.mapkit.map.DataProvider

internal class StaticDataProvider(
    private val data: String
) : DataProvider {
    override fun load() = data
}
