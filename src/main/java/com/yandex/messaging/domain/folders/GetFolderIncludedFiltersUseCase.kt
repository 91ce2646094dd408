/*
 * Maps a set of filter ids to display items by looking each one up in the backend config. A new
 * list is built on every config emission, so names and avatars follow config changes.
 */
package com.yandex.messaging.domain.folders

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers

class GetFolderIncludedFiltersUseCase(
    private val backendConfigBridge: BackendConfigBridge,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<Set<String>, List<GetFolderIncludedFiltersUseCase.FilterItem>>(dispatchers.useCaseDispatcher()) {

    override fun createFlow(filterIds: Set<String>): Flow<List<FilterItem>> {
        // Order follows the set's iteration order, and ids absent from the config are dropped, so
        // the list can be shorter than the input.
        return backendConfigBridge.observeConfig().map { config ->
            // Filters missing from the backend config are skipped
            filterIds.mapNotNull { id ->
                config.folders.filters[id]?.let { filter ->
                    FilterItem(
                        id = id,
                        name = filter.name,
                        avatarUri = MessengerImageUriHandler.createUri(filter.avatarUrl)
                    )
                }
            }
        }
    }

    /**
     * The avatarUri holds the filter's avatar URL after conversion by MessengerImageUriHandler,
     * not the raw config value.
     */
    data class FilterItem(
        val id: String,
        val name: String,
        val avatarUri: String
    )

}
