package unnamed

import com.yandex.messaging.internal.search.SearchItem

/** A business search's answer: departments, groups and users in that order, and the warned users apart. */
class SearchResult(
    val items: List<SearchItem> = emptyList(),
    val members: List<SearchItem> = emptyList(),
)
