package unnamed

import com.yandex.messaging.paging.PagedLoader

/** Makes a media browser tab's paged loaders: one for a search [query], the first one for the whole tab. */
interface PagedLoaderFactory<out T> {
    fun create(query: String): PagedLoader<Long, T>

    /** The tab's loader before any search: no query. */
    fun createInitial(): PagedLoader<Long, T> = create("")
}
