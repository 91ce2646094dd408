/*
 * Format that encodes a value to a String with a given kotlinx serializer.
 */
package unnamed

import kotlinx.serialization.SerializationStrategy

interface StringFormat : DataSourceProvider {

    fun <T> encode(serializer: SerializationStrategy<in T>, value: T): String

}
