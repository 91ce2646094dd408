/*
 * Holds a fetched resource holder, an optional mime type and the data source it came from. Two
 * results are equal only when all three fields match.
 */
package unnamed

import coil.decode.DataSource

class SourceResult(
    val source: ResourceHolder,
    private val mimeType: String?,
    val dataSource: DataSource,
) : FetchedResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SourceResult &&
            source == other.source &&
            mimeType == other.mimeType &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null mime type hashes as 0, which stays consistent with equals treating two null types
        // as equal.
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }

}
