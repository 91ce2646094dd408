/*
 * Pairs a filter id with sets of chat type ids and namespace ids.
 */
package unnamed

data class ChatFilter(
    val filterId: String,
    val chatTypesIds: Set<Int>,
    val namespaces: Set<Int>,
) {
    override fun toString(): String =
        "FilterEntity(filterId=$filterId, chatTypesIds=$chatTypesIds, namespaces=$namespaces)"
}
