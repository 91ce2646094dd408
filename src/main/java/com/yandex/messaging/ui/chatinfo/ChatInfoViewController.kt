/*
 * Fills the chat info screen. It sets the title and subtitle text by whether the chat is a channel
 * and inserts each info brick into its own fragment slot. It also forwards brick clicks to
 * ChatInfoActions and makes the divider open the chat's media browser. initUi is the only entry
 * point and runs the three setup steps in a fixed order: slot binding, click delegates, then the
 * media browser.
 */
package com.yandex.messaging.ui.chatinfo

import android.view.View

import com.yandex.dsl.views.onClick
import com.yandex.dsl.views.setTextResource
import com.yandex.messaging.ui.chatinfo.chatorganizations.OrganizationsCountBrick

import unnamed.ChatInfoActions
import unnamed.ChatInfoInviteLinkBrick
import unnamed.ChatInfoNotificationsBrick
import unnamed.ChatInfoPresenter
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.MediaBrowserScreen
import unnamed.MessengerNavigator
import unnamed.StringResources
import unnamed.makeVisible

internal class ChatInfoViewController(
    private val ui: ChatInfoFragmentUi,
    private val chatInfoActions: ChatInfoActions,
    private val chatInfoHeaderBrick: ChatInfoHeaderBrick,
    private val chatInfoNotificationsBrick: ChatInfoNotificationsBrick,
    private val chatInfoEditButtonBrick: ChatInfoEditButtonBrick,
    private val chatInfoInviteLinkBrick: ChatInfoInviteLinkBrick,
    private val chatInfoReportBrick: ChatInfoReportBrick,
    private val chatInfoExitBrick: ChatInfoExitBrick,
    private val participantsCountBrick: ParticipantsCountBrick,
    private val organizationsCountBrick: OrganizationsCountBrick,
    private val starredListButtonBrick: StarredListButtonBrick,
    private val updateChatOrganizationBrick: UpdateChatOrganizationButtonBrick,
    private val additionalChatInfoBrick: AdditionalChatInfoBrick,
    private val router: MessengerNavigator,
    private val chatInfoArguments: ChatInfoPresenter
) {

    /**
     * isChannel picks the channel or chat variant of both the title and the subtitle text. Tapping
     * the subtitle calls openChatWithSearch.
     */
    fun initUi(isChannel: Boolean, openChatWithSearch: () -> Unit) {
        with(ui) {
            title.setTextResource(
                if (isChannel) StringResources.messaging_channels_info_title
                else StringResources.messaging_chats_info_title
            )
            val subtitleView = subtitle
            // The subtitle is made visible unconditionally because it always acts as the search
            // entry.
            subtitleView.visibility = View.VISIBLE
            subtitleView.setTextResource(
                if (isChannel) StringResources.messaging_channels_search_hint
                else StringResources.messaging_chats_search_hint
            )
            subtitleView.onClick { openChatWithSearch() }
            bindUi(this)
            setDelegates()
            setupMediaBrowser()
        }
    }

    /**
     * Inserts happen in code order rather than slot number order: third comes before second, and
     * ninth and tenth come before seventh and eighth. Each brick goes into exactly one slot and no
     * slot is reused.
     */
    private fun bindUi(ui: ChatInfoFragmentUi) {
        ui.run {
            firstSlot.insert(chatInfoHeaderBrick)
            thirdSlot.insert(chatInfoNotificationsBrick)
            secondSlot.insert(chatInfoEditButtonBrick)
            fourthSlot.insert(chatInfoInviteLinkBrick)
            fifthSlot.insert(participantsCountBrick)
            sixthSlot.insert(organizationsCountBrick)
            ninthSlot.insert(chatInfoReportBrick)
            tenthSlot.insert(chatInfoExitBrick)
            seventhSlot.insert(starredListButtonBrick)
            eighthSlot.insert(updateChatOrganizationBrick)
            eleventhSlot.insert(additionalChatInfoBrick)
        }
    }

    /**
     * Only the exit, participants, organizations, edit and starred-list bricks get callbacks here.
     * The header, notifications, invite link, report, update-organization and additional-info
     * bricks get no click wiring from this controller.
     */
    private fun setDelegates() {
        with(chatInfoExitBrick) {
            setOnExitClick { chatInfoActions.onExit() }
        }
        with(participantsCountBrick) {
            setClickListener(chatInfoActions::onParticipantsButtonTapped)
        }
        with(organizationsCountBrick) {
            setClickAction(chatInfoActions::onChatOrganizationsListTapped)
        }
        with(chatInfoEditButtonBrick) {
            setOnEditClick { chatInfoActions.onEdit() }
        }
        with(starredListButtonBrick) {
            clickListener = chatInfoActions::onStarredList
        }
    }

    /**
     * The divider is shown and, on tap, navigates through router.openInvite to a
     * MediaBrowserScreen. That screen is built from an existing-chat request for
     * chatInfoArguments.chatId, with ChatInfo as its source.
     */
    private fun setupMediaBrowser() {
        ui.divider.makeVisible()
        ui.divider.onClick {
            router.openInvite(
                MediaBrowserScreen(
                    ChatSource.ChatInfo,
                    ChatRequests.createExistingChat(chatInfoArguments.chatId)
                )
            )
        }
    }

}
