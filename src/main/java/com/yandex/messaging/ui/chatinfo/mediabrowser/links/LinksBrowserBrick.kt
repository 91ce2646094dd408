/*
 * Configures the links tab of the media browser. It passes its view, adapter, loader and holder up
 * to MediaBrowserTabBrick as the Links tab, and sets the status text once at construction. On
 * attach it decides whether the adapter is restricted: with the chat-rights experiment on, the
 * restriction follows each emission of the rights flow for the chat request, collected in
 * brickScope. Otherwise it is fixed to restricted.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.links

import android.os.Bundle
import com.yandex.dsl.views.setTextResource
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.extension.flow.launchInAction
import com.yandex.messaging.internal.chat.info.settings.domain.GetChatRightsUseCase
import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserTabBrick
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.LinksBrowserAdapter
import unnamed.LinksPagedLoaderProvider
import unnamed.MediaBrowserSection
import unnamed.PageStateResources
import unnamed.SearchPlaceholderView
import unnamed.StringResources
import unnamed.TitleProgressHolder

internal class LinksBrowserBrick(
    ui: SearchPlaceholderView,
    private val linksBrowserAdapter: LinksBrowserAdapter,
    loaderProvider: LinksPagedLoaderProvider,
    viewModel: TitleProgressHolder,
    private val chatRequest: ExistingChatRequest,
    private val getChatRightsUseCase: GetChatRightsUseCase,
    private val experimentConfig: ExperimentConfig
) : MediaBrowserTabBrick(
    ui,
    linksBrowserAdapter,
    loaderProvider,
    viewModel,
    MediaBrowserTab.Links
) {

    init {
        // Set in init, so the text is in place before the brick is attached.
        ui.statusText.setTextResource(StringResources.linksStatusText)
    }

    override fun onBrickAttach(savedInstanceState: Bundle?) {
        super.onBrickAttach(savedInstanceState)
        if (ExperimentFlags.isChatRightsCheckEnabled(experimentConfig)) {
            // Each value the rights flow emits re-applies the restriction, so a rights change
            // after attach reaches the adapter while brickScope is active.
            getChatRightsUseCase(chatRequest)
                .launchInAction(brickScope) {
                    linksBrowserAdapter.setRestricted(it.isRestricted())
                }
        } else {
            // With the experiment off, no rights are fetched and the adapter stays restricted.
            linksBrowserAdapter.setRestricted(true)
        }
    }

    /**
     * Initial and later pages share the links state texts; skeletonCallback may be null.
     */
    override fun createPageStateAdapter(
        isInitial: Boolean,
        retryCallback: () -> Unit,
        skeletonCallback: ((Boolean) -> Unit)?
    ): MediaBrowserSection =
        MediaBrowserSection(retryCallback, isInitial, PageStateResources.linksPageState, skeletonCallback)
}
