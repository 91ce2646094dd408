/*
 * Builds the ordered list of banners shown above the chat list and serves each one as a
 * RecyclerView item. updateBanners recomputes the list from notification settings, profile rights,
 * organization, experiment flags and the current folder. Each setter stores its input and then
 * calls updateBanners, so the banners follow every state change. The Banner enum ties each entry
 * to a view type, and onCreateViewHolder maps that type back to a holder. Several holders call
 * back into the router or the condition objects, and dismissing the name banner triggers a
 * rebuild.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.ViewGroup

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView

import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.base.rights.OrganizationRightsFlag
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.data.CurrentFolderStorage
import com.yandex.messaging.internal.storage.UserProfile

import unnamed.CallsAvailabilityController
import unnamed.ChatActions
import unnamed.ChatCreateArguments
import unnamed.ChatFolderViewHolder
import unnamed.DisplayUserObservable
import unnamed.EnableFullscreenBanner
import unnamed.EnableNotificationsBanner
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.FoldersFeature
import unnamed.InviteBannerPreferences
import unnamed.ChatSource
import unnamed.InviteLinkInfoArguments
import unnamed.InviteUserBanner
import unnamed.ItemViewHolder
import unnamed.MainScreenArguments
import unnamed.MessengerNavigator
import unnamed.NameApprovingBanner
import unnamed.NameApprovingBannerListener
import unnamed.ProfileBannerController
import unnamed.isPermissionNotGranted

internal class ChatListBannerAdapter(
    activity: Activity,
    private val actions: ChatActions,
    private val router: MessengerNavigator,
    private val displayUserObservable: DisplayUserObservable,
    private val nameApprovingBannerConditions: ProfileBannerController,
    private val inviteUserBannerConditions: InviteBannerPreferences,
    private val experimentConfig: ExperimentConfig,
    private val callsAvailabilityController: CallsAvailabilityController,
    private val messengerEnvironment: MessengerEnvironment,
    private val foldersFeatureToggle: FoldersFeature,
    private val currentFolderStorage: CurrentFolderStorage
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These four values are read only by updateBanners. They start as hidden, 0, null and the
     * personal organization, so the organization banner stays off until a visible list and a
     * non-personal organization id are both set.
     */
    private var chatListVisible = false
    private var pendingState: Int = 0
    private var rights: UserProfile? = null
    private val isTablet = activity.isPermissionNotGranted()
    private var organizationId: Long = PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID

    /**
     * Current banners in display order; adapter positions index straight into this list.
     */
    private val banners = ArrayList<Banner>()

    private val notificationManager = NotificationManagerCompat.from(activity)

    /**
     * Placed after notificationManager and the state fields because property initializers run in
     * declaration order and updateBanners reads them. This makes getItemCount correct before any
     * setter runs.
     */
    init {
        updateBanners()
    }

    fun getBannerNames(): List<String> = banners.map { it.name }

    /**
     * Rebuilds in a fixed order: notifications, full-screen notifications, name approving, the
     * organization or folder banner, then invite. The old list is copied first so the method can
     * decide whether RecyclerView must be notified.
     */
    fun updateBanners() {
        val oldBanners = ArrayList(banners)
        banners.clear()
        if (areNotificationsDisabled()) {
            banners.add(Banner.EnableNotifications)
        }
        if (shouldShowFullscreenNotifications()) {
            banners.add(Banner.EnableFullscreenNotifications)
        }
        if (shouldShowNameApproving()) {
            banners.add(Banner.NameApproving)
        }
        // The organization banner needs all four conditions: pendingState 0, a visible list, a
        // non-personal organization and the experiment enabled.
        if (pendingState == 0 && chatListVisible && organizationId != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID
            && ExperimentFlags.isEnabledFor(experimentConfig)
        ) {
            // True when the profile grants CanCreateChat in this organization, or when the
            // experiment does not gate chat creation. A null rights value counts as having no
            // right.
            val hasRights = rights?.hasRight(OrganizationRightsFlag.CanCreateChat, organizationId) == true
                    || !ExperimentFlags.isCreateChatAllowed(experimentConfig)
            // With folders enabled, the folder empty-state banner replaces both colleague banners.
            // For example, no folder selected and no rights gives
            // FolderEmptyChatListWithoutAdding.
            val banner = when {
                foldersFeatureToggle.isEnabled() -> getFolderEmptyBanner(hasRights)
                hasRights -> Banner.WriteToColleague
                else -> Banner.WaitingToAddedToChat
            }
            banners.add(banner)
        }
        if (shouldShowInviteUser()) {
            banners.add(Banner.InviteUser)
        }

        val newBanners = banners

        // A size change, or any new banner missing from the old list, triggers a full refresh.
        // Equal-size lists with the same banners in a different order, such as [A, B] becoming [B,
        // A], send no notification.
        if (newBanners.size != oldBanners.size) {
            notifyDataSetChanged()
        } else if (newBanners.isEmpty()) {
            // do nothing
        } else {
            var changed = false
            for (newBanner in newBanners) {
                if (!oldBanners.contains(newBanner)) {
                    changed = true
                    break
                }
            }

            if (changed) {
                notifyDataSetChanged()
            }
        }
    }

    private fun getFolderEmptyBanner(hasRights: Boolean): Banner {
        // Only the folder-less view without create rights gets the variant without adding. When a
        // folder is selected, the result is always FolderEmptyChatList.
        return if (currentFolderStorage.hasNoFolder() && !hasRights) {
            Banner.FolderEmptyChatListWithoutAdding
        } else {
            Banner.FolderEmptyChatList
        }
    }

    private fun shouldShowFullscreenNotifications(): Boolean {
        // Requires API 34 or higher. It also requires notifications to be on, so this banner never
        // appears together with EnableNotifications. In addition, full-screen intents must be
        // disallowed and calls must be available.
        return Build.VERSION.SDK_INT >= 34
                && !areNotificationsDisabled()
                && !notificationManager.canUseFullScreenIntent()
                && callsAvailabilityController.isAvailable()
    }

    private fun shouldShowInviteUser(): Boolean {
        // Limited to the personal organization with no folder selected. It stops once the banner
        // is marked completed, which the InviteUser click does.
        return currentFolderStorage.hasNoFolder()
                && inviteUserBannerConditions.shouldShowInviteBanner(rights)
                && !inviteUserBannerConditions.isInviteBannerCompleted()
                && organizationId == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID
    }

    private fun shouldShowNameApproving(): Boolean {
        return nameApprovingBannerConditions.shouldShowBanner(organizationId, rights)
    }

    private fun areNotificationsDisabled(): Boolean {
        return !notificationManager.areNotificationsEnabled()
    }

    private val openChatCallback: (ChatSource) -> Unit = { source ->
        router.openLink(MainScreenArguments(source))
    }

    private val openChatCreateCallback: (ChatSource) -> Unit = { source ->
        router.openVideo(ChatCreateArguments(source))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only NameApprovingBanner receives per-bind data; the other holders are fully set up in
        // onCreateViewHolder.
        when (holder) {
            is NameApprovingBanner -> holder.bind(Any())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // fromViewType returns null for an unknown number, which falls through to the else branch
        // and throws.
        val banner = Banner.fromViewType(viewType)
        return when (banner) {
            Banner.EnableNotifications -> EnableNotificationsBanner(parent)
            Banner.EnableFullscreenNotifications -> EnableFullscreenBanner(parent)
            Banner.NameApproving -> NameApprovingBanner(
                parent,
                object : NameApprovingBannerListener {
                    override fun onOpenUri() {
                        router.openUri(Uri.parse(messengerEnvironment.supportUrl()))
                    }

                    override fun onDismiss() {
                        // Suppresses the condition before rebuilding, so the recomputed list
                        // reflects the dismissal.
                        nameApprovingBannerConditions.suppress()
                        updateBanners()
                    }
                },
                actions,
                displayUserObservable
            )

            Banner.WriteToColleague -> WriteToColleaguesBanner(parent, openChatCreateCallback)
            Banner.WaitingToAddedToChat -> ItemViewHolder(parent)
            Banner.FolderEmptyChatList -> ChatFolderViewHolder(parent, true, isTablet)
            Banner.FolderEmptyChatListWithoutAdding -> ChatFolderViewHolder(parent, false, isTablet)
            Banner.InviteUser -> InviteUserBanner(parent) {
                // Marks the banner completed before navigating, so the next updateBanners call
                // omits InviteUser.
                inviteUserBannerConditions.markInviteBannerCompleted()
                router.openLocation(InviteLinkInfoArguments(ChatSource.InviteBanner))
            }

            else -> throw IllegalArgumentException("incorrect viewType")
        }
    }

    /**
     * Each setter stores its value and rebuilds right away, so callers never need to call
     * updateBanners themselves.
     */
    fun setPendingState(state: Int) {
        pendingState = state
        updateBanners()
    }

    fun setOrganizationId(organizationId: Long) {
        this.organizationId = organizationId
        updateBanners()
    }

    fun setRights(rights: UserProfile?) {
        this.rights = rights
        updateBanners()
    }

    fun setChatListVisible(visible: Boolean) {
        chatListVisible = visible
        updateBanners()
    }

    override fun getItemCount() = banners.size

    /**
     * The view type is the enum's fixed number. For example, InviteUser gives 8, and
     * onCreateViewHolder turns 8 back into InviteUserBanner.
     */
    override fun getItemViewType(position: Int) = banners[position].viewType

    private enum class Banner(val viewType: Int) {
        EnableNotifications(1),
        NameApproving(2),
        WriteToColleague(3),
        EnableFullscreenNotifications(4),
        WaitingToAddedToChat(5),
        FolderEmptyChatList(6),
        FolderEmptyChatListWithoutAdding(7),
        InviteUser(8);

        companion object {
            /**
             * Linear search over the constants; returns null when no constant carries the given
             * number.
             */
            fun fromViewType(viewType: Int): Banner? {
                for (value in values()) {
                    if (value.viewType == viewType) {
                        return value
                    }
                }
                return null
            }
        }
    }
}
