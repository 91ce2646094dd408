/*
 * Shows a full-screen bottom sheet for creating or editing a chat folder, with Compose content
 * hosted inside a Material BottomSheetDialog. show builds a view-model factory for the given
 * FolderAction, wraps the composable root in a ComposeView with theme, injection and host-activity
 * providers, and displays the sheet. The root collects the view model's UI state and closes the
 * sheet on a FolderSaved event. Every dismiss attempt goes through one handler that either closes
 * the sheet or asks for confirmation, depending on isNameEditable.
 */
package com.yandex.messaging.ui.folders

import android.app.Activity
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.core.ui.ObserveAsEvents
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.folders.components.FolderIncludedList
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.modal.DsModal
import com.yx360.design.compose.atoms.modal.ModalSheetHeight
import unnamed.CancelFolderCreationDialog
import unnamed.CloseButtonConfig
import unnamed.DsButtonTransparent
import unnamed.DsHeading
import unnamed.DsTheme
import unnamed.EmptyChatsPlaceholder
import unnamed.FolderNameField
import unnamed.MessengerTheme
import unnamed.ProvideHostActivity
import unnamed.Inject
import com.yango.driver.beta.R
import unnamed.SaveButton
import unnamed.currentViewModelFactory
import unnamed.hostActivityOf
import unnamed.rememberDsModalState

/**
 * Holds a single lazily created BottomSheetDialog per instance, so repeated show calls reuse that
 * dialog and replace its content view.
 */
class CreateEditFolderDialog(
    private val activity: Activity,
    private val profileComponent: ProfileComponent,
    private val messengerActivityComponent: MessengerComponent,
) {

    /**
     * Created on first use, after which show and the onClose callback both refer to this same
     * dialog instance.
     */
    private val bottomSheet: BottomSheetDialog by lazy {
        BottomSheetDialog(activity)
    }

    /**
     * Each call builds a new factory and a fresh ComposeView, and setContentView replaces whatever
     * an earlier call installed before the sheet is shown.
     */
    fun show(args: FolderAction) {
        // The builder is created with args, so the resulting factory, and the view model it
        // produces, are tied to this particular FolderAction.
        val factory = profileComponent.getFoldersBuilder().create(args).viewModelFactory
        val content = createComposeView(factory, messengerActivityComponent)
        bottomSheet.setContentView(content)
        bottomSheet.show()
    }

    /**
     * The default view model is created from the factory returned by currentViewModelFactory, so
     * that factory has to be available in the surrounding composition.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun CreateEditFolderDialogRoot(
        modifier: Modifier = Modifier,
        onClose: () -> Unit = {},
        viewModel: CreateEditFolderViewModel = currentViewModelFactory().let { factory ->
            viewModel { factory.create(CreateEditFolderViewModel::class.java) }
        },
    ) {
        // Despite its name, this holds the whole collected FolderUiState, read for isNameEditable,
        // isSaveButtonEnabled, name and items; collection follows the lifecycle.
        val isFolderSaved by viewModel.uiState.collectAsStateWithLifecycle()
        // Kept with remember, so the flag survives recomposition but not recreation of the
        // composition.
        var isCancelDialogVisible by remember { mutableStateOf(false) }

        // A FolderSaved event closes the sheet directly, without the cancel confirmation.
        ObserveAsEvents(viewModel.eventFlow) { event ->
            when (event) {
                is FolderResult.FolderSaved -> onClose()
            }
        }

        // Close right away when allowed, otherwise ask the user to confirm
        val onDismissRequest = {
            if (isFolderSaved.isNameEditable) {
                onClose()
            } else {
                isCancelDialogVisible = true
            }
        }

        // The sheet may only be hidden when the state allows dismissal
        val state = rememberDsModalState { sheetValue ->
            sheetValue != SheetValue.Hidden || isFolderSaved.isNameEditable
        }

        // onDismiss and the close button share onDismissRequest, so both ways out follow the same
        // confirm-or-close rule.
        DsModal(
            viewMode = ModalSheetHeight.FullScreen,
            onDismiss = onDismissRequest,
            modifier = modifier.statusBarsPadding(),
            topBarContent = {
                SaveButton(viewModel::saveChanges, enabled = isFolderSaved.isSaveButtonEnabled)
            },
            closeButton = CloseButtonConfig(DsButtonClose.Type.Close, onDismissRequest),
            state = state,
        ) { isCollapsed ->
            if (!isCollapsed) {
                // The form is composed only while the modal is not collapsed.
                CreateEditFolderContent(
                    state = isFolderSaved,
                    modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                    onNameChange = viewModel::updateName,
                    onSave = {},
                    onRemove = {},
                )
            }
        }

        // Confirming hides this dialog and then closes the sheet; dismissing only hides this
        // dialog and leaves the sheet open.
        if (isCancelDialogVisible) {
            CancelFolderCreationDialog(
                onConfirmCancel = {
                    isCancelDialogVisible = false
                    onClose()
                },
                onDismissDialog = { isCancelDialogVisible = false },
            )
        }
    }

    @Composable
    private fun CreateEditFolderContent(
        state: FolderUiState,
        modifier: Modifier = Modifier,
        onNameChange: (String) -> Unit,
        onSave: () -> Unit,
        onRemove: () -> Unit,
    ) {
        // The column takes the full size it is given and paints the theme background behind the
        // name field and the included-items panel.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(DsTheme.colors.background)
        ) {
            FolderNameField(state.name, onNameChange, Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(DsTheme.spacing.medium))

            // Only the top corners are rounded, so the surface panel joins flush with the bottom
            // edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = DsTheme.corners.medium,
                            topEnd = DsTheme.corners.medium,
                        )
                    )
                    .background(DsTheme.colors.surface)
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    DsHeading(
                        title = stringResource(R.string.chats_filters_included_chats),
                        size = DsHeading.Size.Xs,
                    ) {
                        DsButtonTransparent(
                            title = stringResource(R.string.chats_filters_add),
                            onClick = { onSave() },
                            variant = DsButton.Style.Brand,
                            size = DsButton.Size.Sm,
                        )
                    }

                    // With no items the placeholder is shown instead of the list, so
                    // FolderIncludedList only ever receives a non-empty list.
                    if (state.items.isEmpty()) {
                        EmptyChatsPlaceholder(Modifier.fillMaxWidth(), onRemove)
                    } else {
                        FolderIncludedList(state.items)
                    }
                }
            }
        }
    }

    /**
     * Nests the providers with the theme outermost, then Inject with the factory and component,
     * then the host activity; the root sits innermost so it composes inside all three.
     */
    private fun createComposeView(
        viewModelFactory: ViewModelProvider.Factory,
        activityComponent: MessengerComponent
    ): View = ComposeView(
        context = activity,
    ).apply {
        setContent {
            MessengerTheme {
                Inject(viewModelFactory, activityComponent) {
                    ProvideHostActivity(hostActivityOf(activity)) {
                        // Dismissing here closes the same lazily created bottomSheet that show
                        // displayed.
                        CreateEditFolderDialogRoot(onClose = bottomSheet::dismiss)
                    }
                }
            }
        }
    }
}
