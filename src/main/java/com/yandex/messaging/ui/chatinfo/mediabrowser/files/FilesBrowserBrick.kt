/*
 * Drives the files tab of the media browser, reusing the shared tab brick for paging and page
 * states. On attach it starts two flows in brickScope. The first sets whether the files adapter
 * allows selection, and the second passes the chat to the adapter. Its own page-state section uses
 * the files-specific texts.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.files

import android.os.Bundle
import com.yandex.dsl.views.setTextResource
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.extension.flow.launchInAction
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.chat.info.settings.domain.GetChatRightsUseCase
import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserTabBrick
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab
import unnamed.ChatCreateLayout
import unnamed.ExperimentConfig
import unnamed.FilesPagedLoaderProvider
import unnamed.MediaBrowserSection
import unnamed.MediaFilesAdapter
import unnamed.PageStateResources
import unnamed.SearchPlaceholderView
import unnamed.TitleProgressHolder
import unnamed.isFilesSelectionByRightsEnabled

class FilesBrowserBrick(
    ui: SearchPlaceholderView,
    private val filesBrowserAdapter: MediaFilesAdapter,
    filesBrowserLoaderProvider: FilesPagedLoaderProvider,
    viewModel: TitleProgressHolder,
    private val chatRequest: ExistingChatRequest,
    private val getChatRightsUseCase: GetChatRightsUseCase,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val experimentConfig: ExperimentConfig
) : MediaBrowserTabBrick(
    ui,
    filesBrowserAdapter,
    filesBrowserLoaderProvider,
    viewModel,
    MediaBrowserTab.Files
) {
    init {
        // Set once at construction, before attach, so the placeholder already shows the files
        // message.
        ui.statusText.setTextResource(ChatCreateLayout.filesPlaceholderText)
    }

    override fun onBrickAttach(savedState: Bundle?) {
        // Runs the shared tab setup first; the flows below only add to it.
        super.onBrickAttach(savedState)
        if (experimentConfig.isFilesSelectionByRightsEnabled()) {
            // With the experiment on, selection follows the chat rights, and each new emission
            // overwrites the flag. With it off, selection is simply always allowed.
            getChatRightsUseCase
                .execute(chatRequest)
                .launchInAction(brickScope) { rights ->
                    filesBrowserAdapter.selectionEnabled = rights.isSelectionAllowed
                }
        } else {
            filesBrowserAdapter.selectionEnabled = true
        }

        // Each chat-info emission replaces the chat held by the adapter, for as long as brickScope
        // runs.
        getChatInfoUseCase
            .execute(chatRequest)
            .launchInAction(brickScope) {
                filesBrowserAdapter.setChat(it)
            }
    }

    override fun createPageStateAdapter(
        isInitial: Boolean,
        retryCallback: () -> Unit,
        skeletonCallback: ((Boolean) -> Unit)?
    ): MediaBrowserSection {
        // isInitial is passed as isEmpty. The optional skeletonCallback becomes reloadCallback, so
        // it may be null.
        return MediaBrowserSection(
            isEmpty = isInitial,
            retryCallback = retryCallback,
            texts = PageStateResources.filesPageState,
            reloadCallback = skeletonCallback
        )
    }
}
