/*
 * Maps the blocked-user id list and the editing inputs to one of three screen states: list not
 * known yet, nothing blocked, or a loaded list with its editing state.
 */
package com.yandex.messaging.ui.settings.privacy.blocked

sealed class BlockedUsersUiState {

    companion object {
        fun valueOf(
            userIds: List<String>?,
            editing: Boolean,
            selectedUsersIds: Set<String>,
        ): BlockedUsersUiState = when {
            // Null means no id list has arrived yet; an empty list means no user is blocked.
            userIds == null -> Initial
            userIds.isEmpty() -> Empty
            else -> Loaded(userIds, editing, selectedUsersIds)
        }
    }

    data object Initial : BlockedUsersUiState()
    data object Empty : BlockedUsersUiState()
    class Loaded(
        val userIds: List<String>,
        val isEditing: Boolean,
        val selectedUsersIds: Set<String>,
    ) : BlockedUsersUiState()
}
