/*
 * Hosts the folders settings screen as a Compose fragment. getViewModelFactory waits for the
 * profile and activity components, then builds the folder settings component from this fragment's
 * messengerArguments. ScreenRoot renders FoldersListEditorContent, which obtains the view model
 * through that factory and renders its state. It forwards user actions to the view model and turns
 * the view model's events into back navigation or the create/edit folder dialog.
 */
package com.yandex.messaging.ui.settings.folder

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.core.ui.ObserveAsEvents
import com.yandex.messaging.navigation.ComposeMessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.folders.CreateEditFolderDialog
import com.yandex.messaging.ui.folders.FolderAction
import unnamed.AsyncComponent
import unnamed.FoldersSettingsArguments
import unnamed.LocalActivityComponent
import unnamed.currentViewModelFactory

class FoldersSettingsFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>,
    private val profileComponentAsync: AsyncComponent<ProfileComponent>
) : ComposeMessengerFragment<FoldersSettingsArguments>(
    activity = activity,
    activityComponentAsync = activityComponentAsync
) {

    /**
     * Stays null until getViewModelFactory runs; the event handler uses safe calls, so dialog
     * events that arrive earlier show nothing.
     */
    private var editDialog: CreateEditFolderDialog? = null

    // Builds the folder settings component and also caches the create/edit folder dialog.
    override suspend fun getViewModelFactory(): ViewModelProvider.Factory {
        // Both awaits suspend until their components are ready, so the factory is returned only
        // after the profile component exists.
        val folderSettingsComponent =
            profileComponentAsync.await().getFolderSettingsBuilder().create(
                arguments = messengerArguments
            )
        editDialog = activityComponentAsync.await().createEditFolderDialog
        return folderSettingsComponent.viewModelFactory
    }

    @Composable
    override fun ScreenRoot(modifier: Modifier) = this.FoldersListEditorContent(modifier = modifier)

    @Composable
    fun FoldersListEditorContent(
        modifier: Modifier = Modifier,
        model: FoldersSettingsViewModel = run {
            val factory = currentViewModelFactory()
            // viewModel ties the instance to the current ViewModelStoreOwner, so recompositions
            // reuse it and the factory runs only on first creation.
            viewModel { factory.create(FoldersSettingsViewModel::class.java) }
        }
    ) {
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
        val state by model.uiState.collectAsStateWithLifecycle()
        val activityComponent = LocalActivityComponent.current
        val navigator = activityComponent.messengerNavigator
        ObserveAsEvents(
            flow = model.eventFlow,
            onEvent = { event ->
                when (event) {
                    FoldersSettingsEvent.NavigateBack -> navigator.goBack()
                    is FoldersSettingsEvent.OpenEditFolderDialog -> editDialog?.show(FolderAction.EditFolder(event.folderId, event.organizationId))
                    FoldersSettingsEvent.OpenCreateFolderDialog -> editDialog?.show(FolderAction.CreateFolder)
                }
            }
        )
        // All user input goes to view model methods, and this composable only renders the
        // collected state.
        FoldersSettingsContent(
            modifier = modifier.fillMaxSize(),
            state = state,
            onBack = model::onBackClick,
            onEditModeChange = model::toggleEditing,
            onDeleteItem = model::onDeleteItem,
            onReorderingItems = model::onReorderingItems,
            onCreateFolderClick = model::onCreateFolderClick,
            onFolderClick = model::onFolderClick,
        )
    }
}
