/*
 * Combines the chat's info with the user's current organization into one nullable id: the
 * organization to move the chat to, or null when the row must stay hidden. Each combined value
 * sets visibility again and binds the click to that id. A tap launches the update in brickScope
 * and maps its result to one of three toast messages.
 */
package com.yandex.messaging.ui.chatinfo

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.yandex.bricks.Brick
import com.yandex.dsl.views.onClick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.yandex.messaging.domain.chat.UpdateOrganizationUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.ChatCreateLayout
import unnamed.GetCurrentOrganizationUseCase
import unnamed.MessagingStrings
import unnamed.MessengerViewIds
import unnamed.StringResources
import unnamed.setVisible

/**
 * Chat info's row that moves the chat to the user's current organization: shown while the chat's
 * organization may be changed, is not locked and is another one. The outcome is told in a toast,
 * as the timeline's organization change tells it.
 */
class UpdateChatOrganizationButtonBrick(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val updateOrganizationUseCase: UpdateOrganizationUseCase
) : Brick() {

    /**
     * The row is hidden until the first combined value arrives.
     */
    private val view = inflate(activity, ChatCreateLayout.chatInfoRow).apply { setVisible(false) }
    private val textView = view.requireViewById<TextView>(MessengerViewIds.chatInfoRowText).apply {
        setText(StringResources.chatInfoUpdateOrganization)
    }

    override fun getBrickView(): View = view

    override fun onBrickAttach() {
        super.onBrickAttach()
        // combine waits for one value from each flow, then recomputes on any new value from
        // either. Example: chat in org 5, editable and unlocked, current org 7 gives 7, so the row
        // is shown. If the current org becomes 5, the result is null and the row is hidden.
        combine(getChatInfoUseCase.execute(chatRequest), getCurrentOrganizationUseCase.execute(Unit)) { info, orgId ->
            orgId.takeIf { info.organizationEditable && !info.organizationLocked && info.organizationId != it }
        }
            .onEach { orgId ->
                view.setVisible(orgId != null)
                // Rebinding on each value replaces the earlier handler, so a tap always uses the
                // latest id. While the value is null, a tap does nothing.
                textView.onClick { if (orgId != null) update(orgId) }
            }
            .launchIn(brickScope)
    }

    /**
     * The update runs in brickScope, so if that scope is cancelled before the result comes back,
     * no toast appears.
     */
    private fun update(orgId: Long) {
        brickScope.launch {
            // Any result other than the two named cases falls to the failure message.
            val message = when (updateOrganizationUseCase.execute(UpdateOrganizationUseCase.Params(chatRequest, orgId))) {
                is UpdateOrganizationResult.Success -> MessagingStrings.organizationUpdatedMessage
                is UpdateOrganizationResult.OrganizationMismatchError -> MessagingStrings.organizationMismatchMessage
                else -> MessagingStrings.organizationUpdateFailedMessage
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
