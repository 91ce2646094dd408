package unnamed

import com.yandex.messaging.core.net.entities.BackendConfig

/** The backend's chat-list filters as the filter store keeps them: each filter's id, chat types and namespaces. */
internal fun mapBackendFilters(filters: Map<String, BackendConfig.Filter>): List<ChatFilter> =
    filters.map { (id, filter) -> ChatFilter(id, filter.chatTypes.toSet(), filter.namespaces.toSet()) }
