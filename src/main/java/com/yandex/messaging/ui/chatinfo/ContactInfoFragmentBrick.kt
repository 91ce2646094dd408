/*
 * Drives a contact's profile screen: it shows the user's name, avatar, status, badges, gaps and
 * the action buttons, and keeps them current while the brick is attached. On attach, setupUi wires
 * the click handlers first. Then several flows and observables are bound to brickScope, and a
 * ViewModelListener is bound to the view model, which pushes chat info, organization, gaps, call
 * permission and user info. These callbacks write shared fields (displayName, statusEmoji, isSelf,
 * isBlocked, userInfo, organizationId), then call the visibility helpers that read them. On detach
 * the view model is unbound and its user scope released.
 */
package com.yandex.messaging.ui.chatinfo

import android.app.Activity
import android.content.res.Resources
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes

import com.yandex.dsl.views.onClick
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.base.rights.OrganizationRightsFlag
import com.yandex.messaging.base.view.EmojiDrawable
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.UserGap
import com.yandex.messaging.domain.GetUserBadgesUseCase
import com.yandex.messaging.domain.MetadataInteractor
import com.yandex.messaging.domain.personal.organization.employee.GuestIsDeletedUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.authorized.chat.CheckIfPersonalChatExistUseCase
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.suspend.attachToScope
import com.yandex.messaging.internal.team.gaps.CalcCurrentUserWorkflowUseCase
import com.yandex.messaging.ui.settings.EmployeeInfoBrick
import com.yandex.messaging.ui.statuses.UserStatusViewData
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.user.GetUserOnlineStatusUseCase

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import unnamed.AlertDialogBuilder
import unnamed.AttrResources
import unnamed.BindingBrick
import unnamed.ChatInfoRouter
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.ContactInfoArguments
import unnamed.GetCurrentOrganizationUseCase
import unnamed.Dimen
import unnamed.dpToPxInt
import unnamed.DisplayUserObservable
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.IconResources
import unnamed.IntentProvider
import unnamed.IntentUriHandler
import unnamed.LastSeenFormatter
import unnamed.LazyProvider
import unnamed.MessengerNavigator
import unnamed.OnlineStatus
import unnamed.OptionsDialog
import unnamed.RestrictionsObservable
import unnamed.StatusState
import unnamed.StatusesToggle
import unnamed.StringRes
import unnamed.Styles
import unnamed.DisplayUserData
import unnamed.UserGapsAdapter
import unnamed.MessengerUserInfo
import unnamed.ViewTints
import unnamed.setVisible

class ContactInfoFragmentBrick(
    private val ui: ContactInfoFragmentUi,
    private val activity: Activity,
    private val arguments: ContactInfoArguments,
    private val router: MessengerNavigator,
    private val displayUserObservable: DisplayUserObservable,
    private val contactInfoViewModel: ContactInfoViewModel,
    private val viewShownLogger: ChatInfoRouter,
    private val messengerEnvironment: MessengerEnvironment,
    private val restrictionsObservable: RestrictionsObservable,
    private val lastSeenDateFormatter: LastSeenFormatter,
    private val calcCurrentUserWorkflowUseCase: CalcCurrentUserWorkflowUseCase,
    private val metadataInteractor: MetadataInteractor,
    private val messengerUriHandler: IntentUriHandler,
    private val returnIntentProvider: IntentProvider,
    private val employeeInfoBrick: EmployeeInfoBrick,
    private val statusesFeatureToggle: LazyProvider<StatusesToggle>,
    private val getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
    private val getUserOnlineStatusUseCase: GetUserOnlineStatusUseCase,
    private val checkIfPersonalChatExistUseCase: CheckIfPersonalChatExistUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val getUserBadgesUseCase: GetUserBadgesUseCase,
    private val guestIsDeletedUseCase: GuestIsDeletedUseCase,
    private val experimentConfig: ExperimentConfig
) : BindingBrick<ContactInfoFragmentUi>() {

    // Deferred so that binding.root is only read when resources are first used, which happens in
    // updateUserStatus after attach rather than at construction.
    private val resourcesLazy = lazy { binding.root.resources }
    private val resources: Resources by resourcesLazy

    // Throws IllegalArgumentException at construction when arguments.userId is null; the same id
    // is used as the chat id for every subscription, the view model binding and the timeline
    // request.
    private val chatId = requireNotNull(arguments.userId)

    // Written by updateUserStatus and read by setStatusSubtitle; null means the name is shown
    // without an emoji image.
    private var statusEmoji: String? = null
    // Written by updateUserData from the display-user subscription; both it and statusEmoji must
    // be current before setStatusSubtitle renders the name.
    private var displayName: String? = null
    private var isSelf = false
    // Mirrors the latest restrictionsObservable value and hides the primary and secondary buttons
    // while true.
    private var isBlocked = false
    private var userInfo: MessengerUserInfo? = null
    // Stays null until onOrganization; the should-show helpers treat null the same as the personal
    // organization.
    private var organizationId: Long? = null

    // combine emits only after each of the three flows has produced a value, then reruns the block
    // whenever any of them emits again, so visibility follows the latest rights, organization and
    // chat existence.
    private fun startControlUserInteractions() {
        combine(
            checkIfPersonalChatExistUseCase.execute(chatId),
            getCurrentOrganizationUseCase.execute(Unit),
            getPersonalInfoUseCase.execute(Unit)
        ) { hasChat, organization, personalInfo ->
            // Interactions are available if the user may create chats in the organization or the chat already exists
            val showInteractions = personalInfo.hasRight(
                OrganizationRightsFlag.CanCreateChat,
                organization
            ) || hasChat
            binding.userActionsView().visibility = if (showInteractions) View.VISIBLE else View.GONE
            binding.userActionsDivider().visibility = if (showInteractions) View.VISIBLE else View.GONE
        }.launchIn(brickScope)
    }

    private fun setStatusSubtitle() {
        var subtitle: CharSequence? = displayName
        if (statusEmoji != null) {
            // The emoji is drawn slightly smaller than the name text; for example, a 48px text
            // size at a density where 4dp is 12px gives a 36px emoji.
            val emojiSize = binding.nameView().textSize - dpToPxInt(4)
            subtitle = buildTitleWithEmoji("$subtitle ", statusEmoji!!, emojiSize) ?: subtitle
        }

        binding.nameView().text = subtitle
    }

    private fun updateOnlineStatus(onlineStatus: OnlineStatus) {
        // The formatter turns the last-seen timestamp into display text using the activity's
        // context.
        val status = lastSeenDateFormatter.formatLastSeen(activity, onlineStatus.lastSeenMs)

        // The avatar's status indicator and the last-seen text are refreshed together from the
        // same OnlineStatus.
        binding.avatarView().setStatus(onlineStatus.createStatus())
        binding.lastSeenView().text = status
    }

    // A trailing space is appended and the ImageSpan covers exactly that last character, so the
    // emoji drawable is drawn in place of it. For example, "Ann " becomes "Ann  " of length 5 and
    // the span covers index 4 to 5. ALIGN_BASELINE puts the drawable's bottom on the text
    // baseline.
    private fun buildTitleWithEmoji(title: String, emoji: String, emojiSize: Float): SpannableString? {
        val drawable = EmojiDrawable(emoji, emojiSize)
        val spannableTitle = SpannableString("$title ")
        val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
        spannableTitle.setSpan(imageSpan, spannableTitle.length - 1, spannableTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableTitle
    }

    // Receives pushes from ContactInfoViewModel after bindView; each callback either refreshes
    // views directly or stores state on the outer brick and then recomputes the dependent
    // visibilities.
    private inner class ViewModelListener : ContactInfoViewModel.ContactInfoView {

        /**
         * Chat info makes the media browser and open-chat buttons visible and syncs the
         * notification switch to the chat's mute state.
         */
        override fun onChatInfo(chatInfo: ChatInfo) {
            initMediaBrowser(chatInfo)
            updateNotificationSwitch(chatInfo)
            updateOpenButton(chatInfo)
        }

        override fun onError(error: Error) {
            // Only the privacy-restriction error is handled, by showing a toast and leaving the
            // screen; any other error is ignored here.
            if (error == Error.PRIVACY_RESTRICTIONS) {
                Toast.makeText(activity, StringRes.privacyRestrictionsError, Toast.LENGTH_SHORT).show()
                navigateBack()
            }
        }

        override fun onOrganization(organizationId: Long) {
            this@ContactInfoFragmentBrick.organizationId = organizationId
            // Both visibility helpers read organizationId, so both are rerun after storing it.
            updateActionVisibility()
            updateButtonsVisibility()
        }

        override fun onGaps(gaps: List<UserGap>) {
            // An empty list hides the gaps view. The safe cast skips setGaps when the adapter is
            // not a UserGapsAdapter.
            binding.gapsList().setVisibility(if (gaps.isEmpty()) View.GONE else View.VISIBLE)
            (binding.gapsList().adapter as? UserGapsAdapter)?.setGaps(gaps)

            (calcCurrentUserWorkflowUseCase.calculate(gaps) ?: return)
                .let { binding.avatarView().setBorderColor(it.getBorderColor(activity)) }
        }

        override fun onCallsAllowed(areCallsAllowed: Boolean) {
            updateCallButtonsEnabled(areCallsAllowed)
        }

        override fun onUserInfo(userInfo: MessengerUserInfo, self: Boolean) {
            // The personal-info button is hidden when there is no personal info; nothing in this
            // callback shows it again.
            if (userInfo.personalInfo() == null) {
                binding.personalInfoButton().visibility = View.GONE
            }

            this@ContactInfoFragmentBrick.isSelf = self
            this@ContactInfoFragmentBrick.userInfo = userInfo
            // isSelf and userInfo both feed the visibility checks, so they are stored before
            // recomputing.
            updateActionVisibility()
            updateButtonsVisibility()
        }
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // setupUi runs before any subscription, so click handlers exist and the call buttons start
        // disabled before the first callback arrives.
        setupUi()
        viewShownLogger.logViewShown(binding.root, "contactinfo", chatId)

        // Every subscription is attached to brickScope, so it stops when the brick's scope ends.
        displayUserObservable.subscribe(chatId, Dimen.avatarSize) { userData ->
            updateUserData(userData)
        }.attachToScope(brickScope)

        restrictionsObservable.subscribe(chatId) { userId, isBlocked ->
            onBlockedChanged(userId, isBlocked)
        }.attachToScope(brickScope)

        // With the experiment on, action visibility comes from the rights flow. Otherwise the
        // actions are shown up front, and only blocking hides them.
        if (ExperimentFlags.isUserInteractionsControlEnabled(experimentConfig)) {
            startControlUserInteractions()
        } else {
            binding.userActionsView().visibility = View.VISIBLE
            binding.userActionsDivider().visibility = View.VISIBLE
        }

        // With statuses enabled, the last-seen view gets a 4dp top margin. The mutated params are
        // assigned back so the view picks up the new margins.
        if (statusesFeatureToggle.get().isEnabled()) {
            (binding.lastSeenView().layoutParams as LinearLayout.LayoutParams).run {
                setMargins(leftMargin, dpToPxInt(4), rightMargin, bottomMargin)
                binding.lastSeenView().layoutParams = this
            }
            // The status block needs both the deleted-guest flag and the full status; combine
            // waits for one value from each before the first update.
            combine(
                guestIsDeletedUseCase.load(chatId),
                getDisplayUserStatusUseCase.execute(
                    GetDisplayUserStatusUseCase.Params(chatId)
                )
            ) { isDeletedGuest, fullUserStatus ->
                updateUserStatus(fullUserStatus, isDeletedGuest)
            }.launchIn(brickScope)

            // At most two badges are shown. firstOrNull and getOrNull give null for missing
            // entries, so with one badge the second view receives null.
            getUserBadgesUseCase.execute(
                GetUserBadgesUseCase.Params(
                    userId = chatId
                )
            ).onEach { badges ->
                binding.firstBadgeView().setBadge(badges.firstOrNull())
                binding.secondBadgeView().setBadge(badges.getOrNull(1))
            }.launchIn(brickScope)
        } else {
            // Without statuses, the status view is hidden, the top margin is reset to 0 and only
            // online status drives the last-seen text.
            binding.statusView().setVisibility(View.GONE)
            (binding.lastSeenView().layoutParams as LinearLayout.LayoutParams).run {
                setMargins(leftMargin, dpToPxInt(0), rightMargin, bottomMargin)
                binding.lastSeenView().layoutParams = this
            }
            combine(
                getUserOnlineStatusUseCase.execute(chatId),
                guestIsDeletedUseCase.load(chatId)
            ) { onlineStatus, isDeletedGuest ->
                if (isDeletedGuest) {
                    showDeletedGuestStatus()
                } else {
                    updateOnlineStatus(onlineStatus)
                }
            }.launchIn(brickScope)
        }

        // From here on the view model may invoke the listener callbacks for this chat id.
        contactInfoViewModel.bindView(brickScope, ViewModelListener(), chatId)

        // Places the employee info brick inside its slot in this layout.
        binding.employeeInfoSlot().insert(employeeInfoBrick)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Unbinding comes before releasing the user scope, so no callbacks reach the listener
        // during the release.
        contactInfoViewModel.unbindView()
        contactInfoViewModel.releaseUserScope()
    }

    // Returns false for the user's own profile and for any non-personal organization. Otherwise it
    // returns true when the user is unknown, unregistered or not a contact. For example, a null
    // userInfo, a null organization and isSelf false give true.
    private fun shouldShowAddToContacts(
        userInfo: MessengerUserInfo?,
        isSelf: Boolean,
        organizationId: Long?
    ): Boolean {
        if (isSelf) {
            return false
        }

        if (organizationId != null && organizationId != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID) {
            return false
        }

        return userInfo == null || !userInfo.isRegistered() || !userInfo.isContact()
    }

    // Requires an environment with user actions, a profile other than one's own, and a personal or
    // not-yet-known organization; all three must hold.
    private fun shouldShowInviteAction(isSelf: Boolean, organizationId: Long?): Boolean {
        if (!messengerEnvironment.hasUserActions()) {
            return false
        }

        if (isSelf) {
            return false
        }

        if (organizationId != null && organizationId != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID) {
            return false
        }

        return true
    }

    private fun navigateBack() {
        router.goBack()
    }

    private fun initMediaBrowser(chatInfo: ChatInfo) {
        binding.mediaBrowserButton().setVisible(true)
        // The click handler is replaced on each onChatInfo, so it always opens the media browser
        // for the latest chatInfo.chatId.
        binding.mediaBrowserButton().onClick {
            contactInfoViewModel.openMediaBrowser(
                ChatSource.ContactInfo,
                chatInfo.chatId
            )
        }
    }

    private fun updateButtonsVisibility() {
        // In environments without user actions these buttons are left in whatever state the layout
        // gives them.
        if (!messengerEnvironment.hasUserActions()) {
            return
        }

        // The primary action is hidden only while blocked; the secondary action also needs
        // shouldShowAddToContacts to be true.
        binding.primaryActionButton().setVisibility(if (isBlocked) View.GONE else View.VISIBLE)
        binding.secondaryActionButton().setVisibility(
            if (!isBlocked && shouldShowAddToContacts(userInfo, isSelf, organizationId)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    private fun updateActionVisibility() {
        // The report button is shown exactly when shouldShowInviteAction returns true.
        binding.reportButton().visibility = if (shouldShowInviteAction(isSelf, organizationId)) View.VISIBLE else View.GONE
    }

    private fun onBlockedChanged(userId: String, blocked: Boolean) {
        isBlocked = blocked
        // A blocked user can be neither written to nor called.
        if (blocked) {
            binding.userActionsView().visibility = View.GONE
        } else if (!ExperimentFlags.isUserInteractionsControlEnabled(experimentConfig)) {
            binding.userActionsView().visibility = View.VISIBLE
        }
        updateButtonsVisibility()
    }

    private fun setupUi() {
        with(binding) {
            primaryActionButton().onClick { contactInfoViewModel.onPrimaryActionClicked() }
            // Both call buttons stay disabled until onCallsAllowed enables them.
            audioCallButton().isEnabled = false
            videoCallButton().isEnabled = false
            personalInfoButton().onClick { contactInfoViewModel.onPersonalInfoClicked() }
            // This first listener is later replaced by updateNotificationSwitch once chat info
            // arrives.
            notificationsSwitch().setOnCheckedChangeListener { _, newState ->
                contactInfoViewModel.setNotificationsEnabled(newState)
            }
            if (messengerEnvironment.hasUserActions()) {
                // The Alternative source loads only user metadata; every other source loads the
                // full metadata.
                val hasMessage = if (arguments.source != ChatSource.Alternative) {
                    metadataInteractor.getFullMetadataForUser(chatId)
                } else {
                    metadataInteractor.getUserMetadata(chatId)
                }
                // Each metadata emission replaces the report click handler, so a click acts on the
                // most recent metadata. Before the first emission this code sets no handler.
                hasMessage.onEach { metadata ->
                    binding.reportButton().onClick {
                        handleMetadata(metadata)
                    }
                }.launchIn(brickScope)

                // The secondary action asks for confirmation through a dialog before reaching the
                // view model.
                secondaryActionButton().onClick { onBrickAttachHelper() }
            }
            audioCallButton().onClick {
                contactInfoViewModel.startCall()
            }
            videoCallButton().onClick {
                contactInfoViewModel.startVideoCall()
            }
            avatarView().onClick {
                contactInfoViewModel.openAvatarPreview(binding.avatarView())
            }
            toolbar().setNavigationOnClickListener {
                navigateBack()
            }
            writeMessageButton().onClick {
                openTimeline()
            }

            // The open-chat button stays hidden until chat info arrives and updateOpenButton shows
            // it.
            openChatButton().visibility = View.GONE
            setupIcons()
        }
    }

    // Updates the last-seen text, the status line, the name's emoji and the avatar indicator from
    // one status snapshot.
    private fun updateUserStatus(fullUserStatus: StatusState, isDeletedGuest: Boolean) {
        if (isDeletedGuest) {
            showDeletedGuestStatus()
        } else {
            updateOnlineStatus(fullUserStatus.onlineStatus)
        }

        val userStatus = fullUserStatus.userStatus
        // A missing custom status sets statusEmoji to null, which removes the emoji from the name
        // on the next render.
        statusEmoji = userStatus?.customStatus?.emoji
        // The status line is hidden for an online user with the default status and no custom status
        val statusHidden = fullUserStatus.onlineStatus.isOnline
            && userStatus?.availability == StatusAvailability.Default
            && userStatus?.customStatus == null

        binding.statusView().apply {
            setVisibility(
                if (statusHidden) View.GONE else View.VISIBLE
            )
            // The status text is built from the user status, with StringRes.defaultUserStatus
            // passed as its default string resource.
            setText(
                UserStatusViewData.getStatusText(
                    resources,
                    userStatus,
                    StringRes.defaultUserStatus
                )
            )
        }

        // The name is re-rendered here because statusEmoji may have just changed.
        setStatusSubtitle()

        binding.avatarView().setStatus(fullUserStatus)
    }

    private fun updateUserData(userData: DisplayUserData) {
        // The name is re-rendered so that any current status emoji stays appended to the new
        // display name.
        displayName = userData.displayName
        setStatusSubtitle()
        binding.avatarView().setImageDrawable(userData.avatar)
    }

    private fun openTimeline() {
        // Opens a timeline for a private-chat request built from this contact's id, with
        // ContactInfo as the source.
        router.openTimeline(
            ChatTimelineParams(
                source = ChatSource.ContactInfo,
                chatRequest = ChatRequests.createPrivateChat(chatId),
            )
        )
    }

    private fun handleMetadata(metadata: Metadata?) {
        // Complaint URIs are tried in order, and the lazy sequence stops at the first one the
        // handler accepts, so later URIs are not handled. When there is no metadata, no URIs or no
        // accepted URI, the result is null.
        val intent =
            metadata?.complainAction?.asSequence()?.firstOrNull {
                messengerUriHandler.handleResultUri(Uri.parse(it), returnIntentProvider.get())
            }

        // The options dialog is the fallback whenever no complaint URI was handled.
        if (intent == null) {
            showContextMenu()
        }
    }

    private fun showContextMenu() {
        // The block, report and leave options each forward to a single view model call.
        OptionsDialog.Builder(activity)
            .positiveButton(StringRes.blockUserOption) { onBlockUserClick() }
            .negativeButton(StringRes.reportOption) { onReportClick() }
            .neutralButton(StringRes.leaveChatOption, false) { onLeaveChatClick() }
            .title(StringRes.complaintDialogTitle)
            .build()
            .show()
    }

    private fun onLeaveChatClick() {
        contactInfoViewModel.leaveChat()
    }

    private fun onReportClick() {
        contactInfoViewModel.report()
    }

    private fun onBlockUserClick() {
        contactInfoViewModel.blockUser()
    }

    private fun onBrickAttachHelper() {
        // Confirming calls onSecondaryActionConfirmed; cancelling only dismisses the dialog.
        val dialog = AlertDialogBuilder(activity, Styles.dialogTheme)
        dialog.title(StringRes.secondaryActionDialogTitle)
        dialog.message(StringRes.secondaryActionDialogMessage)
        dialog.positiveButton(StringRes.confirm) {
            contactInfoViewModel.onSecondaryActionConfirmed()
        }
        dialog.negativeButton(StringRes.cancel) { }
        dialog.show()
    }

    private fun setupIcons() {
        with(binding) {
            // Text buttons get their drawable tinted with the shared iconTint attribute through
            // setIconDrawable.
            setIconDrawable(notificationsSwitch(), IconResources.notifications)

            setIconDrawable(mediaButton(), IconResources.media)
            setIconDrawable(mediaBrowserButton(), IconResources.media)
            setIconDrawable(personalInfoButton(), IconResources.personalInfo)

            setIconDrawable(extraActionButton(), IconResources.extraAction)
            setIconDrawable(openChatButton(), IconResources.openChat)

            // The report and secondary buttons are tinted through setTint instead of
            // setIconDrawable.
            ViewTints.setTint(binding.reportButton(), IconResources.report)
            ViewTints.setTint(binding.secondaryActionButton(), IconResources.secondaryAction)
        }
    }

    private fun setIconDrawable(v: TextView, @DrawableRes id: Int) {
        ViewTints.setDrawable(v, id, AttrResources.iconTint)
    }

    private fun updateCallButtonsEnabled(areCallsAllowed: Boolean) {
        // Audio and video calls are always enabled or disabled together.
        binding.audioCallButton().isEnabled = areCallsAllowed
        binding.videoCallButton().isEnabled = areCallsAllowed
    }

    private fun updateNotificationSwitch(chatInfo: ChatInfo) {
        val notificationSwitch = binding.notificationsSwitch()
        // When notifications are unavailable, the switch is hidden and its listener removed, so no
        // toggle can reach the view model.
        if (chatInfo.notificationsUnavailable) {
            notificationSwitch.visibility = View.GONE
            notificationSwitch.setOnCheckedChangeListener(null)
        } else {
            notificationSwitch.visibility = View.VISIBLE
            // The listener is detached before isChecked is set, so the programmatic change does
            // not call setNotificationsEnabled. It is re-attached afterwards for user toggles.
            notificationSwitch.setOnCheckedChangeListener(null)
            // Checked means not muted.
            notificationSwitch.isChecked = !chatInfo.isMuted
            notificationSwitch.setOnCheckedChangeListener { _, newState ->
                contactInfoViewModel.setNotificationsEnabled(newState)
            }
        }
    }

    private fun updateOpenButton(chatInfo: ChatInfo) {
        val openButton: View = binding.openChatButton()
        // Unlike the write-message button, this opens the existing chat by chatInfo.chatId instead
        // of a private-chat request.
        openButton.setOnClickListener { router.openTimeline(ChatTimelineParams(ChatSource.ContactInfo, ChatRequests.createExistingChat(chatInfo.chatId))) }
        openButton.visibility = View.VISIBLE
    }

    override val binding: ContactInfoFragmentUi
        get() = ui

    private fun showDeletedGuestStatus() {
        // The text is read from the activity's resources and replaces the last-seen text.
        val text = activity.resources.getText(StringRes.deletedGuestStatus)
        binding.lastSeenView().text = text
    }

    companion object
}
