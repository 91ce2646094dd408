/*
 * Renders the folder list from FoldersEditorUiState and keeps a local copy of its order, so a drag
 * can reorder rows before the caller is told. The local copy is reset whenever state.items
 * changes. A row's long-press drag adds up vertical movement. Once the movement passes half a row
 * height, the row swaps with its neighbour and the offset is rebased. Fixed folders neither move
 * nor get crossed. The main folder shows a localised title instead of its own.
 */
package com.yandex.messaging.ui.settings.folder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.yango.driver.beta.R
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.topbar.DsTopBar
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults
import unnamed.DsDivider
import unnamed.DsHeading
import unnamed.FoldersEditorUiState
import unnamed.StringResources

/**
 * The folder settings screen: the top bar (back, edit/cancel), the folders in their order (the
 * main folder first), a create button. In edit mode the custom folders show a delete button and
 * move by dragging after a long press; the new order is handed on when the drag ends. A tap on a
 * custom folder outside edit mode opens it for editing.
 */
@Composable
internal fun FoldersSettingsContent(
    state: FoldersEditorUiState,
    onBack: () -> Unit,
    onEditModeChange: () -> Unit,
    onDeleteItem: (String) -> Unit,
    onReorderingItems: (List<String>) -> Unit,
    onCreateFolderClick: () -> Unit,
    onFolderClick: (String, Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The order shown: the state's, changed while a folder is dragged.
    var order by remember(state.items) { mutableStateOf(state.items) }
    // The drag callbacks run in a pointerInput block that recomposition does not restart. They
    // read order through this updated state, so they see swaps made after the gesture began
    // instead of the value captured at its start.
    val currentOrder by rememberUpdatedState(order)
    Scaffold(
        topBar = {
            DsTopBar(
                DsTopBarDefaults.DsTopBarLeadingSlot.DsTopBarMiddleSlot.None,
                null,
                onBackClick = onBack,
                end = DsTopBarDefaults.DsTopBarTrailingSlot.Button(
                    true,
                    title = stringResource(
                        if (state.isEditMode) R.string.messaging_caption_cancel else R.string.messaging_caption_edit
                    ),
                    onClick = onEditModeChange,
                    variant = DsButton.Style.Brand,
                ),
            )
        },
        modifier = modifier,
    ) { contentPadding ->
        LazyColumn(modifier = Modifier.padding(contentPadding)) {
            item { DsHeading(stringResource(StringResources.foldersHeading)) }
            // Keyed by id, so a row's remembered height and drag offset follow the folder when it
            // moves in the list.
            itemsIndexed(order, key = { _, item -> item.id }) { _, item ->
                var rowHeight by remember { mutableStateOf(0) }
                var dragged by remember { mutableStateOf(0f) }
                // Outside edit mode, or for a fixed folder, the row can be neither dragged nor
                // deleted.
                val movable = state.isEditMode && !item.isFixed
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { rowHeight = it.height }
                        .clickable(enabled = !state.isEditMode && !item.isFixed) {
                            // Only reachable outside edit mode and for non-fixed folders, so taps
                            // do not compete with dragging.
                            onFolderClick(item.id, item.organizationId)
                        }
                        .pointerInput(movable, item.id) {
                            // The block restarts when movable or the id changes. Returning here
                            // leaves the row without drag detection, for example outside edit
                            // mode.
                            if (!movable) return@pointerInput
                            detectDragGesturesAfterLongPress(
                                onDragEnd = {
                                    dragged = 0f
                                    onReorderingItems(currentOrder.map { it.id })
                                },
                                onDragCancel = { dragged = 0f },
                                onDrag = drag@{ change, offset ->
                                    change.consume()
                                    // Offset since the last swap, in pixels. Positive values point
                                    // down.
                                    dragged += offset.y
                                    val list = currentOrder
                                    val index = list.indexOfFirst { it.id == item.id }
                                    // The folder can be missing if state.items replaced the order
                                    // mid-drag; that movement is then ignored.
                                    if (index < 0) return@drag
                                    // Past half a row the folder trades places with its neighbour;
                                    // fixed folders stay where they are.
                                    val target = when {
                                        // For example, with rowHeight 120 and dragged 70, 70 > 60,
                                        // so the target is the next row.
                                        dragged > rowHeight / 2f -> index + 1
                                        dragged < -rowHeight / 2f -> index - 1
                                        else -> index
                                    }
                                    // An out-of-range or fixed target is skipped and the offset
                                    // keeps growing. Dragging past either end or onto a fixed
                                    // folder therefore does nothing.
                                    if (target != index && target in list.indices && !list[target].isFixed) {
                                        // Removes the folder at index and reinserts it at target;
                                        // the other rows shift by one.
                                        order = list.toMutableList().apply { add(target, removeAt(index)) }
                                        // Rebases the offset to the folder's new slot. After a
                                        // swap down, 70 becomes 70 - 120 = -50, so another half
                                        // row of movement is needed before the next swap.
                                        dragged += if (target > index) -rowHeight.toFloat() else rowHeight.toFloat()
                                    }
                                },
                            )
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    // The main folder's label comes from resources rather than item.title.
                    Text(
                        text = if (item.isMainFolder) stringResource(R.string.messaging_folders_all_chats) else item.title,
                        modifier = Modifier.weight(1f),
                    )
                    // The delete button shows only on rows that can also be dragged.
                    if (movable) {
                        TextButton(onClick = { onDeleteItem(item.id) }) {
                            Text(stringResource(R.string.messaging_folders_delete))
                        }
                    }
                }
                // A divider follows every folder row, including the last.
                DsDivider(withStartPadding = true)
            }
            // The create button always comes after every folder, in and out of edit mode.
            item {
                TextButton(onClick = onCreateFolderClick, modifier = Modifier.padding(horizontal = 8.dp)) {
                    Text(stringResource(R.string.messaging_folders_create))
                }
            }
        }
    }
}
