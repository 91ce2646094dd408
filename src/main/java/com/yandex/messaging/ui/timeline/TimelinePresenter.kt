/*
 * Holds the chat state pushed in by the timeline screen and answers the toolbar's questions about
 * which menu items to show and what each click does. setChatInfo picks a TimelineMenuStrategy
 * (default when chatInfo is null, thread, or regular chat), and the item getters delegate to it.
 * Most setters store their value and then ask the view controller to redraw the toolbar, so it
 * re-reads the getters. Click handlers forward to TimelineUserActions, ChatReporter or
 * CallStarter, mostly using the cached chatInfo. onComplain first offers the complaint URIs from
 * metadata to the URI handler and opens a local reason menu only if none is handled.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.net.Uri
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.telemost.MeetingStartSource
import unnamed.ActionsMenu
import unnamed.CallHelper
import unnamed.CallStarter
import unnamed.ChatRights
import unnamed.ChatSource
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.IntentProvider
import unnamed.IntentUriHandler
import unnamed.LazyProvider
import unnamed.OngoingMeetingOrCallStatus
import unnamed.StringResources

/**
 * Encapsulates all optional items/callbacks visible in toolbar menu.
 */
internal class TimelinePresenter(
    private val activity: Activity,
    private val callHelper: CallHelper,
    private val timelineActions: TimelineUserActions,
    private val viewController: LazyProvider<TimelineFragmentViewController>,
    private val messengerUriHandler: IntentUriHandler,
    private val returnIntentProvider: IntentProvider,
    private val chatReporter: ChatReporter,
    private val chatCallStarter: CallStarter,
    private val experimentConfig: ExperimentConfig
) {
    /**
     * Null until setChatInfo gets a chat; onOpenInfo, startCall, startVideoCall and startMeeting
     * do nothing while it is null, and showMenu then skips its private-chat option.
     */
    private var chatInfo: ChatInfo? = null
    private var metadata: Metadata? = null
    private var isVideoAllowed = false
    private var isCallEnabled = false
    private var isFlagged = false
    /**
     * Replaced on every setChatInfo call, so a strategy never outlives the chatInfo it was built
     * from.
     */
    private var menuStrategy: TimelineMenuStrategy = TimelineMenuStrategy.DefaultTimelineMenuStrategy

    /**
     * Starts empty and is read only when a meeting start is reported.
     */
    private var callStatus: OngoingMeetingOrCallStatus = OngoingMeetingOrCallStatus.getEmpty()

    /**
     * Stores the flag first so the toolbar redraw triggered next already sees the new value.
     */
    fun setVideoAllowed(videoAllowed: Boolean) {
        isVideoAllowed = videoAllowed
        viewController.get().showToolbarContent()
    }

    fun setFlagged(flagged: Boolean) {
        isFlagged = flagged
        viewController.get().showToolbarContent()
    }

    fun setCallEnabled(callEnabled: Boolean) {
        isCallEnabled = callEnabled
        viewController.get().showToolbarContent()
    }

    /**
     * The strategy is rebuilt before the redraw, so the redraw reads item types computed from the
     * new chat.
     */
    fun setChatInfo(chatInfo: ChatInfo?) {
        this.chatInfo = chatInfo

        // Example: a thread chatInfo gets TimelineThreadMenuStrategy, a non-thread one gets
        // TimelineChatMenuStrategy, and null falls back to the default strategy.
        menuStrategy = if (chatInfo == null) {
            TimelineMenuStrategy.DefaultTimelineMenuStrategy
        } else if (chatInfo.isThread) {
            TimelineThreadMenuStrategy(chatInfo)
        } else {
            TimelineChatMenuStrategy(chatInfo)
        }

        viewController.get().showToolbarContent()
    }

    /**
     * Unlike the other setters this triggers no redraw; metadata is read only when onComplain
     * runs.
     */
    fun setMetadata(metadata: Metadata?) {
        this.metadata = metadata
    }

    fun setCallStatus(status: OngoingMeetingOrCallStatus) {
        callStatus = status
        viewController.get().showToolbarContent()
    }

    fun getQuinaryItemType() = menuStrategy.getQuinaryItemType()
    fun getSecondaryItemType() = menuStrategy.getSecondaryItemType()
    fun getTertiaryItemType() = menuStrategy.getTertiaryItemType()
    fun getQuaternaryItemType() = menuStrategy.getQuaternaryItemType()
    fun getSenaryItemType() = menuStrategy.getSenaryItemType()
    fun getDefaultItemType() = menuStrategy.getDefaultItemType()
    fun getPrimaryItemType() = menuStrategy.getPrimaryItemType()
    /**
     * True for both ENABLE_NOTIFICATIONS and DISABLE_NOTIFICATIONS, false only for NOT_SHOW_ITEM.
     */
    fun hasNotificationItem() = menuStrategy.getMuteNotifications() != TimelineMenuStrategy.MuteNotifications.NOT_SHOW_ITEM
    fun getMuteNotifications() = menuStrategy.getMuteNotifications()
    /**
     * These three map onto the strategy's badge, pin and mute flags: call availability, view sync
     * state, and a constant true in both strategies shown.
     */
    fun canStartCall() = menuStrategy.isBadgeEnabled()
    fun canInvite() = menuStrategy.isPinEnabled()
    fun canReport() = menuStrategy.isMuteEnabled()

    fun isVideoAllowed() = isVideoAllowed
    fun isFlagged() = isFlagged
    fun isCallEnabled() = isCallEnabled

    fun onOpenInfo() {
        chatInfo?.let {
            timelineActions.openChatInfo(it, ChatSource.TimelineToolbar)
        }
    }

    fun onOpenSettings() {
        timelineActions.resetTimelineView()
    }

    /**
     * Reports the click, then clears unread messages through timelineActions.
     */
    fun onBlock() {
        chatReporter.reportClearUnreadClicked()
        timelineActions.clearUnread()
    }

    fun onLeave() {
        chatReporter.reportLeaveClicked()
        timelineActions.leaveChat()
    }

    fun onShare() {
        timelineActions.clearChatHistory()
    }

    /**
     * Tries each complain action in metadata order and stops at the first URI the handler accepts;
     * if metadata, the action list or every attempt fails, complainedUri stays null.
     */
    fun onComplain() {
        var complainedUri: String? = null
        val metadata = metadata
        if (metadata != null) {
            val complainActions = metadata.complainAction
            if (complainActions != null) {
                for (action in complainActions) {
                    val uri = Uri.parse(action)
                    // A fresh return intent is requested from the provider for each attempt.
                    if (messengerUriHandler.handleResultUri(uri, returnIntentProvider.get())) {
                        complainedUri = action
                        break
                    }
                }
            }
        }
        // Elvis on the null result is the fallback: no handled URI means the local reason menu is
        // shown.
        complainedUri ?: showMenu()
    }

    fun onReport() {
        chatReporter.reportSearchClicked()
        timelineActions.openSearch()
    }

    fun onOpenChat() {
        // With the chat strategy the quaternary item is CHAT for a member of a non-read-only,
        // non-channel chat with leave rights, CHANNEL for a channel member with leave rights; the
        // thread strategy always returns NOT_SHOW_ITEM, so this then does nothing.
        when (getQuaternaryItemType()) {
            TimelineMenuStrategy.ItemType.THREAD, TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM -> {
                // do nothing
            }
            TimelineMenuStrategy.ItemType.CHAT, TimelineMenuStrategy.ItemType.CHANNEL ->
                timelineActions.hideChatOrChannel()
            TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON -> timelineActions.hidePrivateChat()
        }
    }

    fun onClearHistory() {
        timelineActions.observeChatCallback()
    }

    fun toggleNotifications() {
        // The item state describes the action offered: ENABLE_NOTIFICATIONS means the chat is
        // muted, so it unmutes, and DISABLE_NOTIFICATIONS mutes.
        when (getMuteNotifications()) {
            TimelineMenuStrategy.MuteNotifications.NOT_SHOW_ITEM -> {
                // do nothing
            }
            TimelineMenuStrategy.MuteNotifications.ENABLE_NOTIFICATIONS -> timelineActions.setMuted(false)
            TimelineMenuStrategy.MuteNotifications.DISABLE_NOTIFICATIONS -> timelineActions.setMuted(true)
        }
    }

    /**
     * Returns null without a chatInfo, otherwise whatever the call starter returns.
     */
    fun startCall() = chatInfo?.let {
        chatCallStarter.startAudioCall(it.chatRequest())
    }

    fun startVideoCall() = chatInfo?.let {
        chatCallStarter.startVideoCall(it.chatRequest())
    }

    fun startAudioMeeting() = startMeeting(isVideoMeeting = false)

    fun startVideoMeeting() = startMeeting(isVideoMeeting = true)

    /**
     * The meeting start is reported with the current callStatus only when chatInfo exists; chatId
     * also selects the MeetingStartSource passed to the starter.
     */
    private fun startMeeting(isVideoMeeting: Boolean) = chatInfo?.let {
        chatReporter.reportMeetingStart(callStatus)
        val chatId = it.chatId
        val publicChatId = it.addresseeId
        val meetingStartSource = MeetingStartSource.fromChatId(chatId)
        if (isVideoMeeting) {
            chatCallStarter.startVideoMeeting(chatId, publicChatId, meetingStartSource)
        } else {
            chatCallStarter.startAudioMeeting(chatId, publicChatId, meetingStartSource)
        }
    }

    /**
     * The numbers passed to reportChat identify the chosen reason: 0 and 1 for the first two
     * options, 2 for the extra option added only for private chats.
     */
    private fun showMenu() {
        val menu = ActionsMenu.Builder(activity)
            .addPrimaryOption(StringResources.complainOptionFirst) {
                timelineActions.reportChat(0)
            }
            .addSecondaryOption(StringResources.complainOptionSecond) {
                timelineActions.reportChat(1)
            }
        if (chatInfo?.isPrivate == true) {
            menu.addOption(StringResources.complainOptionPrivateChat, false) {
                timelineActions.reportChat(2)
            }
        }
        menu.setCancelText(StringResources.cancel)
            .build()
            .show()
    }

    /**
     * Default chat menu strategy
     */
    private inner class TimelineChatMenuStrategy(
        private val chatInfo: ChatInfo
    ) : TimelineMenuStrategy {
        /**
         * Rights are parsed once per strategy. The item functions are evaluated on each
         * read, so experiment flags, call availability and sync state stay current, while chatInfo
         * stays fixed until setChatInfo builds a new strategy.
         */
        private val chatPermissions = ChatRights.from(chatInfo.rights)
        /**
         * Needs both the chat-edit experiment flag and chatInfo.isEditable(); it decides only the
         * primary item.
         */
        private val isEditable
            get() = ExperimentFlags.isChatEditEnabled(experimentConfig) && chatInfo.isEditable()

        override fun getPrimaryItemType() =
            when {
                isEditable -> TimelineMenuStrategy.ItemType.CHAT
                else -> TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
            }
        override fun getSecondaryItemType() =
            when {
                // Shown only for a private chat that is neither read-only nor blocked.
                chatInfo.isPrivate && !chatInfo.isReadOnly && !chatInfo.isBlocked -> TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON
                else -> TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
            }
        override fun getTertiaryItemType() = TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
        override fun getQuaternaryItemType() =
            when {
                // Checked in order: a non-channel member needs a writable chat to get CHAT, while
                // a channel member only needs leave rights to get CHANNEL.
                chatInfo.isMember && !chatInfo.isChannel && !chatInfo.isReadOnly && chatPermissions.canLeave() -> TimelineMenuStrategy.ItemType.CHAT
                chatInfo.isMember && chatInfo.isChannel && chatPermissions.canLeave() -> TimelineMenuStrategy.ItemType.CHANNEL
                else -> TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
            }
        override fun getQuinaryItemType() = TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
        override fun getSenaryItemType() =
            when {
                // Example: saved messages (private) gives CHAT, another private chat gives
                // CHAT_WITH_PERSON, and any channel gives CHANNEL.
                !chatInfo.isChannel && (!chatInfo.isPrivate || chatInfo.isSavedMessages) -> TimelineMenuStrategy.ItemType.CHAT
                !chatInfo.isChannel && chatInfo.isPrivate && !chatInfo.isSavedMessages -> TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON
                chatInfo.isChannel -> TimelineMenuStrategy.ItemType.CHANNEL
                else -> TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
            }
        override fun getDefaultItemType() =
            when {
                !chatInfo.isChannel && (!chatInfo.isPrivate || chatInfo.isSavedMessages) -> TimelineMenuStrategy.ItemType.CHAT
                // Unlike the senary item, a read-only private chat that is not a channel falls
                // through to NOT_SHOW_ITEM here.
                chatInfo.isPrivate && !chatInfo.isSavedMessages && !chatInfo.isReadOnly -> TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON
                chatInfo.isChannel -> TimelineMenuStrategy.ItemType.CHANNEL
                else -> TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
            }
        override fun getMuteNotifications() =
            when {
                // Hidden for non-members, read-only chats and chats without notifications;
                // otherwise the offered action is the opposite of the current mute state.
                !chatInfo.isMember || chatInfo.isReadOnly || chatInfo.notificationsUnavailable -> TimelineMenuStrategy.MuteNotifications.NOT_SHOW_ITEM
                chatInfo.isMuted -> TimelineMenuStrategy.MuteNotifications.ENABLE_NOTIFICATIONS
                else -> TimelineMenuStrategy.MuteNotifications.DISABLE_NOTIFICATIONS
            }
        override fun isMuteEnabled() = true
        /**
         * Asked on every read, so call availability follows callHelper without rebuilding the
         * strategy.
         */
        override fun isBadgeEnabled() =
            callHelper.isCallAvailable(chatInfo)
        /**
         * Becomes true once the view controller reports the timeline as synced.
         */
        override fun isPinEnabled() =
            viewController.get().synced
    }

    /**
     * Default thread menu strategy
     */
    private inner class TimelineThreadMenuStrategy(
        private val chatInfo: ChatInfo
    ) : TimelineMenuStrategy {
        /**
         * Only canJoin and canLeave are read from these rights.
         */
        private val chatPermissions = ChatRights.from(chatInfo.rights)

        override fun getPrimaryItemType() = TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
        override fun getSecondaryItemType() = TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
        override fun getTertiaryItemType() =
            when {
                // && binds tighter than ||, so this is (not private and subscribed) or cannot
                // join; example: a private, subscribed thread with join rights still shows THREAD.
                chatInfo.isPrivate.not() && chatInfo.isThreadSubscribed || !chatPermissions.canJoin() -> TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
                else -> TimelineMenuStrategy.ItemType.THREAD
            }
        override fun getQuaternaryItemType() = TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
        override fun getQuinaryItemType() =
            when {
                // Shown only when the user is subscribed to the thread and has leave rights.
                chatInfo.isThreadSubscribed && chatPermissions.canLeave() -> TimelineMenuStrategy.ItemType.THREAD
                else -> TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
            }
        /**
         * The only thread item shown unconditionally.
         */
        override fun getSenaryItemType() = TimelineMenuStrategy.ItemType.THREAD
        override fun getDefaultItemType() = TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM
        override fun getMuteNotifications() = TimelineMenuStrategy.MuteNotifications.NOT_SHOW_ITEM
        override fun isMuteEnabled() = true
        override fun isBadgeEnabled() = false
        override fun isPinEnabled() = false
    }
}
