/*
 * Streams the recent search items of the current organization and reloads them whenever the
 * organization changes. Storage reads run on the io dispatcher. The mapping that swaps the user's
 * own global search entry for the personal self chat runs on the default dispatcher. The personal
 * guid is fetched again for each emitted list.
 */
package com.yandex.messaging.internal.search.domain

import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.domain.executeSuspend
import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.internal.PersonalChats
import com.yandex.messaging.internal.search.GlobalSearchRecentItems
import com.yandex.messaging.internal.search.GlobalSearchRecentsStorage
import com.yandex.messaging.internal.search.SearchItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.GetCurrentOrganizationUseCase
import unnamed.CoroutineDispatchers
import unnamed.FlowLoader

internal class GetRecentGlobalSearchResults(
    private val storage: GlobalSearchRecentsStorage,
    private val getPersonalGuidUseCase: GetPersonalGuidUseCase,
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val dispatchers: CoroutineDispatchers
) : FlowLoader<Unit, GlobalSearchRecentItems> {

    // The user's own global search entry is shown as the personal chat
    private fun GlobalSearchRecentItems.replacedPersonalItems(personalGuid: String) =
        GlobalSearchRecentItems.of(
            this.map {
                // For example, a GlobalSearchItem whose userId equals the guid becomes a ChatItem
                // with the self chat id, and every other item keeps its place and value.
                if (it.isPersonalItem(personalGuid)) {
                    createPersonalItem(personalGuid)
                } else {
                    it
                }
            }
        )

    private fun createPersonalItem(personalGuid: String) =
        SearchItem.ChatItem(PersonalChats.makeSelfChatId(personalGuid))

    /**
     * Only GlobalSearchItem entries can match, so chat and message items never count as personal.
     */
    private fun SearchItem.isPersonalItem(personalGuid: String) =
        if (this is SearchItem.GlobalSearchItem) {
            this.userId == personalGuid
        } else {
            false
        }

    /**
     * When a new organization id arrives, flatMapLatest cancels the previous storage observation,
     * so items of the former organization stop flowing.
     */
    override fun load(params: Unit): Flow<GlobalSearchRecentItems> =
        getCurrentOrgUseCase.callWithUnit()
            .flatMapLatest { id ->
                storage.observe(id)
                    .flowOn(dispatchers.io)
                    .map { it.replacedPersonalItems(executeSuspend(getPersonalGuidUseCase)) }
                    .flowOn(dispatchers.default())
            }
}
