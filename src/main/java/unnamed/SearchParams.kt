package unnamed

/** A global search request: the filter (its query, which chats and users may show) and its trace. */
class SearchParams(
    val searchFilter: ChatListFilter,
    val searchTrace: SearchTrace,
)
