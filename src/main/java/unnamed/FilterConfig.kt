/*
 * Holds include, exclude and optional partition name lists, which fromMap reads from an untyped
 * map.
 */
package unnamed

class FilterConfig(
    private val include: List<String>,
    private val exclude: List<String>,
    private val partitions: List<String>?
) {

    fun getExclude(): List<String> = exclude

    fun getInclude(): List<String> = include

    fun getPartitions(): List<String>? = partitions

    companion object {
        /**
         * If include or exclude is missing or is not a list, the cast throws. A missing or
         * non-list partitions becomes null. Element types are not checked at runtime.
         */
        fun fromMap(map: Map<*, *>): FilterConfig {
            val include = map["include"] as List<String>
            val exclude = map["exclude"] as List<String>
            val partitions = map["partitions"] as? List<String>

            return FilterConfig(include, exclude, partitions)
        }
    }
}
