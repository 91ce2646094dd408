/*
 * Renders privacy settings as one lazy list: a VerticalSpinner item, one row per entry in
 * state.items, then a row that calls onBlockedUsersClick. PrivacyItemsList only wraps LazyColumn,
 * addPrivacyItems fills it, and PrivacyListItem draws each row and passes its type back through
 * onItemClick.
 */
package com.yandex.messaging.ui.settings.privacy

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.ButtonParams
import unnamed.DsActionListItem
import unnamed.DsActionModel
import unnamed.DsControlModel
import unnamed.DsListItem
import unnamed.DsSpinner
import unnamed.PrivacyItem
import unnamed.PrivacyUiState
import unnamed.StartSlot
import unnamed.StringRes
import unnamed.VerticalSpinner
import unnamed.privacyOptionLabelRes
import androidx.compose.ui.res.stringResource

@Composable
fun PrivacyItemsList(
    state: PrivacyUiState,
    onItemClick: (PrivacyType) -> Unit,
    onBlockedUsersClick: () -> Unit,
    modifier: Modifier = Modifier,
) = LazyColumn(
    modifier = modifier,
    content = {
        addPrivacyItems(
            state = state,
            onItemClick = onItemClick,
            onBlockedUsersClick = onBlockedUsersClick,
        )
    },
)

/**
 * The with(state) receiver makes items here mean state.items, and the VerticalSpinner item is
 * added every time, before the rows.
 */
private fun LazyListScope.addPrivacyItems(
    state: PrivacyUiState,
    onItemClick: (PrivacyType) -> Unit,
    onBlockedUsersClick: () -> Unit,
): Unit = with(state) {
    item { VerticalSpinner() }
    // Rows are keyed by type, so each type may appear at most once; LazyColumn rejects duplicate
    // keys.
    items(
        items = items,
        key = { it.type },
        itemContent = {
            PrivacyListItem(
                item = it,
                onItemClick = onItemClick,
            )
        },
    )
    // The blocked-users row always comes after every privacy row.
    item {
        DsActionListItem(
            icon = DsActionModel.Chevron,
            startSlot = StartSlot.None,
            buttonTitle = ButtonParams.ButtonTitle(
                title = stringResource(StringRes.blockedUsers),
            ),
            onClick = onBlockedUsersClick,
        )
    }
}

/**
 * A click anywhere on the row reports only the item's type, not its selected option.
 */
@Composable
private fun PrivacyListItem(
    item: PrivacyItem,
    onItemClick: (PrivacyType) -> Unit,
): Unit = with(item) {
    // The option label appears only when selectedOption is non-null. The slot always shows the type's
    // own title, and the spinner shows only while isExpanded (a choice is being sent).
    DsListItem(
        icon = DsControlModel.Chevron(),
        startSlot = StartSlot.None,
        buttonTitle = selectedOption?.let { ButtonParams.ButtonTitle(stringResource(privacyOptionLabelRes(it))) },
        buttonSlot = ButtonParams.ButtonSlot(stringResource(type.getTitleRes())),
        buttonSubtitle = {
            if (isExpanded) DsSpinner()
        },
        onClick = { onItemClick(type) },
    )
}
