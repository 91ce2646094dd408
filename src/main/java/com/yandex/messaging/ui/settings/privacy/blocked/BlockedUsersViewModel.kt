/*
 * Turns the blocked id list from the use case, an editing flag and a selection set into one
 * BlockedUsersUiState stream. UI calls change the flag and the selection. Unblocking hands the
 * selected ids to the chat actions and then clears the selection. Display data is a separate flow
 * per user id, and the back button sends a Close event.
 */
package com.yandex.messaging.ui.settings.privacy.blocked

import androidx.lifecycle.viewModelScope
import com.yandex.messaging.domain.privacy.blocked.GetRestrictionUserIdsUseCase
import com.yandex.messaging.internal.GetUserInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import unnamed.BlockedUsersDisplayUserData
import unnamed.BlockedUsersEvent
import unnamed.ChannelEventSource
import unnamed.ChatActions

class BlockedUsersViewModel(
    getRestrictionUserIdsUseCase: GetRestrictionUserIdsUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val actions: ChatActions,
) : ChannelEventSource<BlockedUsersEvent>() {

    private val editing = MutableStateFlow(false)
    private val selectedUserIds = MutableStateFlow(emptySet<String>())
    /**
     * Starts at null, so the state stays Initial until the use case emits. WhileSubscribed(0, 0)
     * stops the upstream as soon as nothing collects and resets the value to null.
     */
    private val blockedUserIds = getRestrictionUserIdsUseCase.execute(Unit).stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(0, 0), null
    )
    /**
     * Each change to any of the three inputs builds a new state. The upstream is kept for 5
     * seconds after the last collector leaves, and then the state resets to Initial.
     */
    val uiState = combine(
        blockedUserIds,
        editing,
        selectedUserIds,
        BlockedUsersUiState::valueOf
    ).stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000, 0), BlockedUsersUiState.Initial
    )

    fun getUserDataFlow(id: String): Flow<BlockedUsersDisplayUserData> {
        return getUserInfoUseCase.getUserInfo(id, true).mapLatest { userInfo ->
            BlockedUsersDisplayUserData(name = userInfo.displayName, avatarUrl = userInfo.avatarUrl())
        }
    }

    fun onBackClicked() {
        offerEvent(BlockedUsersEvent.Close)
    }

    fun startEditing() {
        editing.value = true
    }

    /**
     * Leaving edit mode also drops the selection, so the next edit session starts empty.
     */
    fun cancelEditing() {
        editing.value = false
        selectedUserIds.value = emptySet()
    }

    /**
     * Selects every blocked id, or does nothing while the list is null.
     */
    fun selectAll() {
        blockedUserIds.value?.toMutableSet()?.let {
            selectedUserIds.value = it
        }
    }

    fun toggleUserSelection(userId: String) {
        // Runs as an atomic read-modify-write, so a tap flips only that id: with {a} selected,
        // toggling a gives {} and toggling b gives {a, b}.
        selectedUserIds.update {
            if (userId in it) {
                it - userId
            } else {
                it + userId
            }
        }
    }

    fun unblockSelectedUsers() {
        val selectedUsers = selectedUserIds.value
        val blockedUsers = blockedUserIds.value
        // When exactly the blocked users are selected, one unblock-all call
        // replaces per-user calls. Before the list loads, users are unblocked one by one.
        if (blockedUsers != null && selectedUsers.size == blockedUsers.size && selectedUsers.containsAll(blockedUsers)) {
            actions.unblockAllUsers()
        } else {
            selectedUsers.forEach { userId ->
                actions.unblockUser(userId)
            }
        }
        // The selection is cleared once the calls are made, but the editing flag keeps its value.
        selectedUserIds.value = emptySet()
    }
}
