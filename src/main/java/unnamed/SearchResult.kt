package unnamed

import com.yandex.messaging.internal.search.SearchItem

/**
 * A search's answer: departments, groups and users in that order, and the warned users apart; the
 * trace of the search that gave it, where there is one.
 */
class SearchResult(
    val items: List<SearchItem> = emptyList(),
    val members: List<SearchItem> = emptyList(),
    val trace: SearchTrace? = null,
)
