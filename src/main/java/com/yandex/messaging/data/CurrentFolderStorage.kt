/*
 * Holds the selected folder id paired with its organization id as a state flow. Any organization
 * change reported by the preference store resets the folder to null, while setFolderId pairs the
 * given folder with the organization read at that moment.
 */
package com.yandex.messaging.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.CoroutineDispatchers

class CurrentFolderStorage(
    private val sdkPreferenceStore: SdkPreferenceStore,
    private val dispatchers: CoroutineDispatchers
) {
    data class CurrentFolderData(val folderId: String?, val organizationId: Long)

    /**
     * SupervisorJob keeps the scope alive if one child fails; nothing in this class cancels it, so
     * the organization subscription lives as long as the scope.
     */
    private val scope: CoroutineScope =
        CoroutineScope(dispatchers.main + SupervisorJob())

    /**
     * Starts with no folder, for the organization read at construction.
     */
    private val folderState = MutableStateFlow(CurrentFolderData(null, getOrganizationId()))

    init {
        sdkPreferenceStore.getCurrentOrganizationFlow()
            .onEach { organizationId ->
                folderState.value = CurrentFolderData(null, organizationId)
            }.launchIn(scope = scope)
    }

    private fun getOrganizationId() = sdkPreferenceStore.getCurrentOrganizationIdOrDefault()

    fun observeFolder(): Flow<CurrentFolderData> = folderState.asStateFlow()

    /**
     * Both a null and an empty folder id count as no folder.
     */
    fun hasNoFolder() = folderState.value.folderId.isNullOrEmpty()

    fun setFolderId(folderId: String?) {
        folderState.value = CurrentFolderData(folderId, getOrganizationId())
    }
}
