package unnamed

import com.yandex.mapkit.search.SearchManager

/**
 * Holds the search manager of the search handlers.
 */
class SessionHolder : LateInitHolder<SearchManager>()
