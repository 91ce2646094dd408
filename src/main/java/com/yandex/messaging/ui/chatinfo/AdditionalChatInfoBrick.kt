/*
 * Shows the chat owner's organization name, or hides the whole block when the chat has none.
 */
package com.yandex.messaging.ui.chatinfo

import android.view.View
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.chat.GetOwnerOrganizationUseCase
import kotlinx.coroutines.launch
import unnamed.AdditionalChatInfoUi
import unnamed.UiBrick

internal class AdditionalChatInfoBrick(
    override val ui: AdditionalChatInfoUi,
    private val chatRequest: ChatRequest,
    private val getOwnerOrganizationUseCase: GetOwnerOrganizationUseCase
) : UiBrick<AdditionalChatInfoUi>() {

    override fun onBrickAttach() {
        super.onBrickAttach()
        // The lookup runs in brickScope on every attach; until it finishes, the root keeps
        // whatever visibility it had, and a null result hides it rather than leaving stale text.
        brickScope.launch {
            val ownerOrganization = getOwnerOrganizationUseCase.execute(chatRequest)
            if (ownerOrganization != null) {
                ui.root.visibility = View.VISIBLE
                ui.organizationText.text = ownerOrganization.name
            } else {
                ui.root.visibility = View.GONE
            }
        }
    }
}
