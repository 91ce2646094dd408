/*
 * Supplies a kotlinx.serialization SerializersModule from each implementer.
 */
package unnamed

import kotlinx.serialization.modules.SerializersModule

interface DataSourceProvider {
    val dataSource: SerializersModule
}
