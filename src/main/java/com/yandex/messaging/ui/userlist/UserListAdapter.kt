/*
 * Drives a RecyclerView list of users, groups, departments and a few fixed rows (request contacts,
 * invite, empty, warnings title), mapping each Item's Type to a layout and a view holder. New
 * lists arrive through setItems, which hands them to a ListDiffer and then recomputes whether
 * every selectable entry is selected. Selection and disabled state live in two uuid sets held by
 * the adapter, and every holder reads them when it binds. User rows are brick holders: they
 * subscribe to display data on attach and start coroutine flows for status, guest state, employee
 * info and badges on resume, and pause clears those jobs. The configured Mode decides whether a
 * click toggles selection or goes to the delegate, and which selection or menu icons show.
 */
package com.yandex.messaging.ui.userlist

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.yandex.bricks.BrickViewHolder
import com.yandex.messaging.base.view.EmojiDrawable
import com.yandex.messaging.contacts.PermissionState
import com.yandex.messaging.domain.GetUserBadgesUseCase
import com.yandex.messaging.domain.personal.organization.employee.GetEmployeeInfoUseCase
import com.yandex.messaging.domain.personal.organization.employee.GuestIsDeletedUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.extension.view.setDrawable
import com.yandex.messaging.extension.view.setEmojiDrawable
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.GetChatMemberRightsUseCase
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.team.gaps.CalcCurrentUserWorkflowUseCase
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import com.yandex.messaging.user.GetUserOnlineStatusUseCase
import java.util.HashSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.Asserts
import unnamed.AttrResources
import unnamed.MemberRights
import unnamed.ChatRequests
import unnamed.Dimen
import unnamed.Disposable
import unnamed.DisplayUserData
import unnamed.DisplayUserListener
import unnamed.DisplayUserObservable
import unnamed.StatusState
import unnamed.Drawables
import unnamed.ExperimentConfig
import unnamed.StatusTextFormatter
import unnamed.AvatarPlaceholderCache
import unnamed.Ids
import unnamed.JobDelegate
import unnamed.Layouts
import unnamed.TextFormatter.LinkSpan
import unnamed.ListDiffer
import unnamed.PluralResIds
import javax.inject.Provider
import unnamed.RequestContactsViewHolder
import unnamed.StatusesToggle
import unnamed.Strings
import unnamed.TextFormatterFactory
import unnamed.ContextColorHelper
import unnamed.BusinessItemCallbacks
import unnamed.UserPresenter
import unnamed.isMembersCountEnabled
import unnamed.setContentDescriptionRes
import unnamed.setVisible
import unnamed.dpToPxFloat
import unnamed.dpToPxInt

/**
 * Besides the configuration, most constructor arguments are use cases that user rows query for
 * their own uuid once their brick is attached or resumed.
 */
class UserListAdapter(
    activity: Activity,
    private val displayUserObservable: DisplayUserObservable,
    private val delegate: BusinessItemCallbacks,
    private val onlineStatusUseCase: GetUserOnlineStatusUseCase,
    private val displayUserStatusUseCase: GetDisplayUserStatusUseCase,
    private val displayStatusTextUseCase: StatusTextFormatter,
    private val employeeInfoUseCase: GetEmployeeInfoUseCase,
    private val guestDeletedUseCase: GuestIsDeletedUseCase,
    private val userBadgesUseCase: GetUserBadgesUseCase,
    private val statusesToggle: Provider<StatusesToggle>,
    private val config: UserListConfiguration,
    private val groupAvatarProvider: AvatarPlaceholderCache,
    private val calcWorkflowUseCase: CalcCurrentUserWorkflowUseCase,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig,
    textFormatterFactory: TextFormatterFactory,
    private val chatMemberRightsUseCase: GetChatMemberRightsUseCase
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These configuration values are read once, when the adapter is built, and are kept for its
     * lifetime.
     */
    private val mode = config.mode
    /**
     * When true, onBrickAttach also computes the user's workflow and colors the avatar border from
     * it.
     */
    private val compact = config.userWorkflowEnabled
    /**
     * The two menu binders are nullable; when one is null, the menu icon of that row kind is never
     * bound.
     */
    private val userStatusBinder = config.userMenuBuilder
    private val groupStatusBinder = config.groupMenuBuilder
    /**
     * Added to every view type and removed again in onCreateViewHolder. With an offset of 10, a
     * Group row (ordinal 4) reports view type 14, which maps back to 4.
     */
    private val viewTypeOffset = config.itemViewTypeOffset
    private var listener: Listener? = null
    /**
     * Each row passes membership in this set to the menu binder as a flag; while it is null, every
     * uuid reports false.
     */
    private var uuidSet: Set<String>? = null
    private var chat: ChatInfo? = null
    /**
     * May hold uuids that are not in the current items; updateSelectAllState counts them anyway,
     * minus any that are disabled.
     */
    private val selectedUuids = HashSet<String>()
    /**
     * Mutated in place. disabledUuidsState receives a copy on each change, so collectors see a new
     * value.
     */
    private val disabledUuids = HashSet<String>()
    private val textFormatter = textFormatterFactory.create()
    private val selectedIcon = activity.getDrawable(Drawables.selectionChecked)
    private val unselectedIcon = activity.getDrawable(Drawables.selectionUnchecked)
    private val allSelectedState = MutableStateFlow(false)
    private val differ = ListDiffer(DiffCallback())
    /**
     * Every position lookup, count and stable id reads this list, so replace it only through
     * setItems, which keeps the differ and the flows in step.
     */
    private var items: List<Item> = emptyList()
    /**
     * User rows read this when they build their bind key and each time status or employee info
     * arrives, so a change takes effect on the next bind or emission.
     */
    private var subtitleInfoMode = SubtitleInfoMode.Status
    private var showSubtitle: Boolean = true

    private val allSelectedFlow: StateFlow<Boolean> = allSelectedState.asStateFlow()

    private val itemsState = MutableStateFlow(items)

    private val itemsFlow: StateFlow<List<Item>> = itemsState.asStateFlow()

    /**
     * Starts out holding the live disabledUuids set itself; setDisabled swaps in a fresh copy on
     * every change.
     */
    private val disabledUuidsState = MutableStateFlow<HashSet<String>>(disabledUuids)

    private val disabledUuidsFlow: StateFlow<HashSet<String>> = disabledUuidsState.asStateFlow()

    val subtitleInfo: SubtitleInfoMode
        get() = subtitleInfoMode

    val isShowSubtitle: Boolean
        get() = showSubtitle

    val chatInfo: ChatInfo?
        get() = chat

    init {
        // Stable ids come from getItemId, which uses each item's hash code.
        setHasStableIds(true)
    }

    private fun updateSelectAllState() {
        // Example: items hold three enabled content rows, selectedUuids is {a, b, c, x} and
        // nothing is disabled. The count is 4, which is at least 3, so the flag becomes true. An
        // empty selectable list always yields false.
        val selectableItems: List<ContentItem> = items.selectableItems()
        val selectedItemsCount = (selectedUuids - disabledUuids).size
        allSelectedState.value = selectedItemsCount >= selectableItems.size && selectableItems.isNotEmpty()
    }

    /**
     * Fixed rows such as Invite or Empty are never ContentItems, so they never count toward the
     * all-selected check.
     */
    private fun List<Item>.selectableItems(): List<ContentItem> {
        return filterIsInstance<ContentItem>()
            .filter { !disabledUuids.contains(it.uuid) }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    // View types are shifted by the offset configured for this list
    override fun getItemViewType(position: Int) = viewTypeOffset + items[position].type.ordinal

    override fun getItemCount() = items.size

    /**
     * For fixed rows the hash comes from their Type; for content rows it comes from the data-class
     * hash of the business item and group title.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Removes the offset added in getItemViewType, so the result can be compared against Type
        // ordinals.
        val adjustedViewType = viewType - viewTypeOffset
        return when (adjustedViewType) {
            Type.User.ordinal -> {
                val layout = parent.inflateItemView(Layouts.userItem)
                UserViewHolder(layout)
            }

            Type.Group.ordinal -> {
                val layout = parent.inflateItemView(Layouts.groupItem)
                GroupViewHolder(layout)
            }

            Type.Department.ordinal -> {
                // Departments reuse the group layout because BaseItemViewHolder reads the same
                // view ids for both.
                val layout = parent.inflateItemView(Layouts.groupItem)
                DepartmentViewHolder(layout)
            }

            Type.RequestContacts.ordinal -> {
                val layout = parent.inflateItemView(Layouts.requestContactsItem)
                // The click lambda routes to the adapter, which forwards it to the listener if one
                // is set.
                RequestContactsViewHolder(layout) { onRequestContactsClicked() }
            }

            Type.Invite.ordinal -> {
                val layout = parent.inflateItemView(Layouts.inviteItem)
                // A click on the invite row ends up in delegate.onClosed, through onInviteClicked.
                InviteViewHolder(layout) { onInviteClicked() }
            }

            Type.Empty.ordinal -> {
                val layout = parent.inflateItemView(Layouts.emptyItem)
                EmptyViewHolder(layout)
            }

            Type.WarningsTitle.ordinal -> {
                val layout = parent.inflateItemView(Layouts.warningsTitleItem)
                WarningsTitleViewHolder(layout)
            }

            else -> throw IllegalArgumentException("Unsupported viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder casts its item without a check, which relies on getItemViewType and
        // onCreateViewHolder pairing every Type with its holder; a mismatch throws
        // ClassCastException.
        when (holder) {
            is UserViewHolder -> holder.bindItem(items[position] as ContentItem.User)
            is GroupViewHolder -> holder.bindItem(items[position] as ContentItem.Group)
            is DepartmentViewHolder -> holder.bindItem(items[position] as ContentItem.Department)
            is RequestContactsViewHolder -> holder.bind((items[position] as Item.RequestContacts).permissionState)
            is InviteViewHolder -> holder.bind(Any())
            is EmptyViewHolder -> Unit
            is WarningsTitleViewHolder -> Unit
            else -> throw IllegalArgumentException("Unsupported holder $holder")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<Item>) {
        // Only an identical list instance is skipped. A different list with equal contents still
        // goes through the differ and the flows.
        if (items === value) return
        // items is replaced before the differ is handed this adapter, so count and binding calls
        // made afterwards read the new list.
        items = value
        differ.submit(value, this)
        itemsState.value = value
        // The set of selectable rows may have changed with the list, so the all-selected flag is
        // recomputed after every accepted update.
        updateSelectAllState()
    }

    /**
     * Removes the uuid whether or not it was selected and rebinds the matching row if one is equal
     * to item. It does not call the listener or the delegate.
     */
    fun deselectItem(item: ContentItem) {
        val selectable = mode.isSelectable
        // The mode check only runs while Asserts is enabled; the removal below is reached whenever
        // fail returns.
        if (!Asserts.isDisabled() && !selectable) {
            Asserts.fail("Mode ($mode) does not support selecting")
        }
        selectedUuids.remove(item.uuid)
        items.indexOf(item).takeIf { it >= 0 }?.let {
            notifyItemChanged(it)
        }
        updateSelectAllState()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedUuids(uuids: Collection<String>) {
        // Must be called on the thread that dispatchers.checkThread accepts, the same thread that
        // binds rows.
        dispatchers.checkThread()
        val selectable = mode.isSelectable
        if (!Asserts.isDisabled() && !selectable) {
            Asserts.fail("Mode ($mode) does not support selecting")
        }
        // Skips the rebind when the incoming uuids match the current selection in both membership
        // and count.
        if (selectedUuids.containsAll(uuids) && selectedUuids.size == uuids.size) return
        selectedUuids.clear()
        selectedUuids.addAll(uuids)
        // Any row may have gained or lost its check mark, so every position is rebound.
        notifyItemRangeChanged(0, itemCount)
        updateSelectAllState()
    }

    /**
     * Does not notify. Rows see the new set the next time their menu is bound.
     */
    fun setUuidSet(uuids: Set<String>?) {
        uuidSet = uuids
    }

    /**
     * Does not notify. User rows read the chat on attach, and group rows read it on bind.
     */
    fun setChat(chatInfo: ChatInfo?) {
        chat = chatInfo
    }

    /**
     * Acts only on a real change, so repeated calls with the same value do not rebind. User rows
     * call this from their member-rights flow.
     */
    fun setDisabled(uuid: String, disabled: Boolean) {
        dispatchers.checkThread()
        val alreadyDisabled = disabledUuids.contains(uuid)
        if (disabled && !alreadyDisabled) {
            disabledUuids.add(uuid)
            disabledUuidsState.value = HashSet(disabledUuids)
            // Rebinding the row runs applyEnabledState, which updates its enabled flag and alpha.
            notifyItemForUuid(uuid)
        } else if (!disabled && alreadyDisabled) {
            disabledUuids.remove(uuid)
            disabledUuidsState.value = HashSet(disabledUuids)
            notifyItemForUuid(uuid)
        }
    }

    /**
     * Does not notify. User rows pick up the new mode when they next build their bind key or
     * receive status or employee info.
     */
    fun setSubtitleInfoMode(mode: SubtitleInfoMode) {
        subtitleInfoMode = mode
    }

    private fun notifyItemForUuid(uuid: String) {
        // Only the first content row with this uuid is refreshed; fixed rows have no uuid and are
        // skipped.
        val itemPosition = items.indexOfFirst { it is ContentItem && it.uuid == uuid }
        if (itemPosition != -1) {
            notifyItemChanged(itemPosition)
        }
    }

    private fun ViewGroup.inflateItemView(layoutId: Int): View {
        return LayoutInflater.from(context).inflate(layoutId, this, false)
    }

    private fun onInviteClicked() {
        delegate.onClosed()
    }

    /**
     * Returns false both when uuidSet is null and when it lacks the uuid.
     */
    private fun String.containsInUuidSet() = uuidSet?.contains(this) == true

    /**
     * The brick key is a string built by buildBindKey. Attach subscribes to display data and
     * member rights, resume starts the status, guest, employee and badge flows, and pause clears
     * those jobs.
     */
    private inner class UserViewHolder(view: View) : BrickViewHolder<String, Unit>(view), DisplayUserListener {
        private val avatarView: AvatarImageView = itemView.requireViewById(Ids.userAvatar)
        private val iconSelection: ImageView = itemView.requireViewById(Ids.iconSelection)
        private val iconMenu: ImageView = itemView.requireViewById(Ids.iconMenu)
        private val statusView: TextView = itemView.requireViewById(Ids.userName)
        private val subtitleView: TextView = itemView.requireViewById(Ids.userSubtitle)
        private val badgeView: MarkedBadgeImageView = itemView.requireViewById(Ids.userBadge)
        private val secondBadgeView: MarkedBadgeImageView = itemView.requireViewById(Ids.userSecondBadge)

        /**
         * Created on first use. It owns the subtitle view and combines status, guest state and
         * employee info into the subtitle.
         */
        private val presenter by lazy {
            UserPresenter(
                itemView.resources, subtitleView, displayStatusTextUseCase
            )
        }

        private var subscription: Disposable? = null
        /**
         * Set by bindItem before bind is called, because every brick callback reads currentUuid
         * from it.
         */
        private lateinit var currentItem: ContentItem

        private var statusJob: Job? by JobDelegate()
        private var employeeInfoJob: Job? by JobDelegate()
        private var guestStatusJob: Job? by JobDelegate()
        private var badgesJob: Job? by JobDelegate()
        private var calcWorkflowJob: Job? by JobDelegate()

        private val currentUuid: String
            get() = currentItem.uuid

        /**
         * The key joins uuid, subtitle mode and subtitle flag, so a change in any of them counts
         * as a new key.
         */
        override fun isSameKey(prevKey: String, newKey: String): Boolean {
            return prevKey == newKey
        }

        /**
         * Clears the four resume-time jobs; onBrickResume asserts that statusJob is null, so this
         * reset has to happen first.
         */
        override fun onBrickPause() {
            super.onBrickPause()
            employeeInfoJob = null
            guestStatusJob = null
            statusJob = null
            badgesJob = null
        }

        override fun onBrickAttach() {
            super.onBrickAttach()
            // Starts each attach with an empty status until the status flow emits on resume.
            avatarView.setStatus(StatusState.empty())
            if (mode == UserListConfiguration.Mode.Menu) {
                val chat = chatInfo
                if (chat != null && userStatusBinder != null) {
                    userStatusBinder.bind(
                        currentUuid,
                        currentUuid.containsInUuidSet(),
                        chat,
                        iconMenu
                    )
                }
            }
            // The tag stores the showSubtitle value from the last attach. When it differs,
            // including the first attach when the tag is still null, the subtitle drawable is
            // cleared.
            if (isShowSubtitle != subtitleView.tag) {
                subtitleView.setDrawable(null)
            }
            subtitleView.setTag(showSubtitle)
            // Closes any earlier subscription so that only one display-data subscription feeds
            // this holder.
            subscription?.close()
            subscription = displayUserObservable.subscribe(
                currentUuid,
                Dimen.avatarSize,
                this
            )

            // Each member-rights emission rebinds the menu and may call setDisabled, which
            // notifies the adapter and rebinds this row.
            val chat = chatInfo
            if (chat != null) {
                chatMemberRightsUseCase.execute(
                    GetChatMemberRightsUseCase.Params(
                        ChatRequests.createExistingChat(chat.chatId),
                        chat.internalId,
                        currentUuid
                    )
                ).onEach { onMemberRightsChanged(it) }
                    .launchIn(brickScope)
            }
            if (compact) {
                // Cancels any earlier workflow calculation, so a late result from it cannot
                // recolor the border. When the use case returns null, the border is left as it is.
                calcWorkflowJob?.cancel()
                calcWorkflowJob = brickScope.launch {
                    val workflow = calcWorkflowUseCase.execute(currentUuid) ?: return@launch
                    avatarView.setBorderColor(workflow.getBorderColor(itemView.context))
                }
            }
        }

        override fun onBrickDetach() {
            super.onBrickDetach()
            // Detaching drops the display subscription and resets the avatar, so a recycled view
            // does not keep the previous user's image.
            subscription?.close()
            subscription = null
            avatarView.reset()
        }

        override fun onBrickResume() {
            super.onBrickResume()
            // statusJob should already be null after onBrickPause; a leftover job trips the assert
            // while asserts are enabled.
            val currentStatusJob = statusJob
            if (!Asserts.isDisabled() && currentStatusJob != null) {
                Asserts.fail("Job is still set")
            }
            // The toggle chooses the full display status flow or the plain online flow. Online
            // values are converted with createStatus, so both paths feed onDisplayStatusChanged.
            statusJob = if (statusesToggle.get().isEnabled) {
                displayUserStatusUseCase.execute(GetDisplayUserStatusUseCase.Params(currentUuid))
                    .onEach(::onDisplayStatusChanged)
                    .launchIn(brickScope)
            } else {
                onlineStatusUseCase.execute(currentUuid)
                    .onEach { onDisplayStatusChanged(it.createStatus()) }
                    .launchIn(brickScope)
            }
            guestStatusJob = guestDeletedUseCase.load(currentUuid).onEach {
                presenter.setGuestDeleted(it)
            }.launchIn(brickScope)
            employeeInfoJob = employeeInfoUseCase.load(
                GetEmployeeInfoUseCase.Params(currentUuid)
            ).onEach {
                // The subtitle mode is set before the employee info, so the presenter formats it
                // with the current mode.
                presenter.setSubtitleInfoMode(subtitleInfoMode)
                presenter.setEmployeeInfo(it)
            }.launchIn(brickScope)
            badgesJob = userBadgesUseCase.execute(
                GetUserBadgesUseCase.Params(currentUuid)
            ).onEach {
                // Shows up to two badges; when the list has fewer, null is passed for the missing
                // ones.
                badgeView.setBadge(it.firstOrNull())
                secondBadgeView.setBadge(it.getOrNull(1))
            }.launchIn(brickScope)
        }

        private fun onDisplayStatusChanged(displayUserStatus: StatusState) {
            avatarView.setStatus(displayUserStatus)
            val customEmoji = displayUserStatus.userStatus?.customStatus?.emoji
            val emojiDrawable = if (customEmoji != null) {
                // The emoji is sized 2dp smaller than the name text. For example, 16px text at
                // density 2 gives 16 − 4 = 12px.
                EmojiDrawable(customEmoji, statusView.textSize - dpToPxFloat(2))
            } else {
                null
            }
            statusView.setEmojiDrawable(emojiDrawable)
            presenter.setSubtitleInfoMode(subtitleInfoMode)
            presenter.setDisplayStatus(displayUserStatus)
        }

        override fun onUserDataChanged(userData: DisplayUserData) {
            statusView.text = userData.displayName
            avatarView.setImageDrawable(userData.avatar)
        }

        /**
         * A click on a user row goes through the adapter's shared selection logic, together with
         * this row's selection icon.
         */
        private fun onItemClick(view: View) {
            onSelectionClicked(currentItem, iconSelection)
        }

        private fun onMemberRightsChanged(memberRights: MemberRights) {
            updateMemberRightsBinding(memberRights)
            updateDisabledState(memberRights)
        }

        private fun updateMemberRightsBinding(memberRights: MemberRights) {
            val chat = chatInfo
            if (chat != null && userStatusBinder != null) {
                userStatusBinder.bind(
                    currentUuid,
                    currentUuid.containsInUuidSet(),
                    chat,
                    iconMenu,
                    memberRights.isActionable
                )
            }
        }

        private fun updateDisabledState(memberRights: MemberRights) {
            // A row is disabled only when the member is not actionable and the configuration asks
            // for it; otherwise the row is re-enabled.
            val isDisabled = memberRights.isActionable.not() && config.shouldDisableNonActionableItems
            setDisabled(currentUuid, isDisabled)
        }

        private fun buildBindKey(): String {
            // For example, uuid "u1" with mode Status and subtitles shown gives "u1:Status:true".
            return "${currentItem.uuid}:${subtitleInfoMode}:${isShowSubtitle}"
        }

        fun bindItem(item: ContentItem.User) {
            // Order matters: the subtitle flag and currentItem have to be set before bind, because
            // bind builds the key and the brick callbacks read currentUuid.
            presenter.setShowSubtitle(isShowSubtitle)
            currentItem = item
            bind(buildBindKey())
            // The section title is stored as a view tag under sectionTitleTag.
            itemView.setTag(Ids.sectionTitleTag, item.groupTitle)
            applyEnabledState(item, itemView)
            updateSelectionIcons(item, iconSelection, iconMenu)
        }

        init {
            itemView.setOnClickListener(::onItemClick)
        }
    }

    /**
     * Group rows take a 36dp placeholder avatar from the cache, keyed by the group's name.
     */
    private inner class GroupViewHolder(view: View) : BaseItemViewHolder(view) {

        fun bindItem(item: ContentItem.Group) {
            setItem(item)
            val bitmap = groupAvatarProvider.getAvatarBitmap(
                dpToPxInt(36),
                item.sectionTitle
            )

            bindItem(
                sectionTitle = item.groupTitle,
                name = item.sectionTitle,
                avatarBitmap = bitmap,
                membersCount = item.membersCount,
            )
        }
    }

    /**
     * Department rows bind exactly like group rows and draw their placeholder avatar from the
     * name.
     */
    private inner class DepartmentViewHolder(view: View) : BaseItemViewHolder(view) {

        fun bindItem(item: ContentItem.Department) {
            setItem(item)
            val bitmap = groupAvatarProvider.getAvatarBitmap(
                dpToPxInt(36),
                item.sectionTitle
            )

            bindItem(
                sectionTitle = item.groupTitle,
                name = item.sectionTitle,
                avatarBitmap = bitmap,
                membersCount = item.membersCount,
            )
        }
    }

    /**
     * A plain ViewHolder with no brick lifecycle, so all of its binding runs synchronously in
     * bindItem.
     */
    private abstract inner class BaseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatar: AvatarImageView = view.requireViewById(Ids.groupAvatar)
        private val title: TextView = view.requireViewById(Ids.groupTitle)
        private val label: TextView = view.requireViewById(Ids.groupLabel)
        private val iconSelection: ImageView = view.requireViewById(Ids.groupIconSelection)
        private val iconMenu: ImageView = view.requireViewById(Ids.groupIconMenu)
        private var item: ContentItem? = null

        private fun onItemClick(view: View) {
            onSelectionClicked(item, iconSelection)
        }

        /**
         * Has to be called before bindItem. With no item set, bindItem fills only the title, the
         * avatar and the tag.
         */
        protected fun setItem(item: ContentItem) {
            this.item = item
        }

        protected fun bindItem(
            sectionTitle: String?,
            name: String,
            avatarBitmap: Bitmap,
            membersCount: Int,
        ) {
            title.text = name
            avatar.setImageBitmap(avatarBitmap)
            itemView.setTag(Ids.sectionTitleTag, sectionTitle)

            // Without an item, the enabled state, the icons and the menu are left as they were.
            val item = item ?: return

            applyEnabledState(item, itemView)
            updateSelectionIcons(item, iconSelection, iconMenu)

            val chat = chatInfo
            if (chat != null && groupStatusBinder != null) {
                groupStatusBinder.bind(
                    item.uuid, item.uuid.containsInUuidSet(), chat, iconMenu
                )
            }
            if (experimentConfig.isMembersCountEnabled()) {
                // getQuantityString picks the plural form from membersCount and also formats it
                // into the text, for example 1 versus 5 members.
                label.text = itemView.resources.getQuantityString(
                    PluralResIds.chatMembersCount,
                    membersCount,
                    membersCount
                )
                label.isVisible = true
            }
        }

        init {
            itemView.setOnClickListener(::onItemClick)
        }
    }

    private fun onRequestContactsClicked() {
        listener?.onRequestContactsClick()
    }

    /**
     * Null items and disabled uuids are ignored. In Selectable mode the uuid is toggled, the icon
     * is updated directly without a rebind, and the listener and then the delegate are told. Every
     * other mode sends the click to the delegate.
     */
    fun onSelectionClicked(currentItem: ContentItem?, iconSelection: ImageView) {
        if (currentItem == null) return
        val uuid = currentItem.uuid
        if (disabledUuids.contains(uuid)) return
        when (mode) {
            UserListConfiguration.Mode.Selectable -> {
                if (selectedUuids.contains(uuid)) {
                    selectedUuids.remove(uuid).also { iconSelection.setImageDrawable(unselectedIcon) }
                    listener?.onSelectionChanged(currentItem, false)
                    delegate.onItemSelectionChanged(currentItem.businessItem, false)
                    iconSelection.setContentDescriptionRes(Strings.selectionUncheckedDescription)
                } else {
                    selectedUuids.add(uuid).also { iconSelection.setImageDrawable(selectedIcon) }
                    listener?.onSelectionChanged(currentItem, true)
                    delegate.onItemSelectionChanged(currentItem.businessItem, true)
                    iconSelection.setContentDescriptionRes(Strings.selectionCheckedDescription)
                }
            }
            else -> delegate.onItemClicked(currentItem.businessItem)
        }
    }

    /**
     * A row that is not a ViewGroup is left untouched. Disabled rows are drawn at half opacity and
     * stop taking input.
     */
    fun applyEnabledState(currentItem: ContentItem, view: View) {
        val enabled = disabledUuids.contains(currentItem.uuid).not()
        if (view !is ViewGroup) return
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }

    fun updateSelectionIcons(
        item: ContentItem,
        iconSelection: ImageView,
        iconMenu: ImageView
    ) {
        // Menu mode leaves the menu icon's visibility to the menu binder; the other modes set both
        // icons here.
        when (mode) {
            UserListConfiguration.Mode.Selectable -> {
                iconMenu.isVisible = false
                iconSelection.isVisible = true
                if (selectedUuids.contains(item.uuid)) {
                    iconSelection.setImageDrawable(selectedIcon)
                    iconSelection.setContentDescriptionRes(Strings.selectionCheckedDescription)
                } else {
                    iconSelection.setImageDrawable(unselectedIcon)
                    iconSelection.setContentDescriptionRes(Strings.selectionUncheckedDescription)
                }
            }

            UserListConfiguration.Mode.Default -> {
                iconSelection.isVisible = false
                iconMenu.isVisible = false
            }

            UserListConfiguration.Mode.Menu -> {
                iconSelection.isVisible = false
            }

            // This mode always uses the checked drawable and shows it only for selected uuids.
            UserListConfiguration.Mode.SelectableIndicator -> {
                iconMenu.isVisible = false
                iconSelection.setImageDrawable(selectedIcon)
                iconSelection.setVisible(item.uuid in selectedUuids)
            }
        }
    }

    /**
     * The title, icon and section tag are fixed, so they are set once in init, and isSameKey
     * treats every key as the same.
     */
    private inner class InviteViewHolder(itemView: View, private val clickListener: () -> Unit) :
        BrickViewHolder<Any, Void>(itemView) {

        private val titleView: TextView = itemView.requireViewById(Ids.inviteTitle)
        private val iconView: ImageView = itemView.requireViewById(Ids.inviteIcon)
        private val sectionTitle = itemView.context.getString(Strings.inviteSectionTitle)

        init {
            itemView.setTag(Ids.sectionTitleTag, sectionTitle)
            titleView.text = itemView.context.getString(Strings.inviteTitle)
            iconView.setImageResource(Drawables.inviteIcon)
            iconView.scaleType = ImageView.ScaleType.CENTER
            itemView.setOnClickListener(::onInviteClick)
        }

        private fun onInviteClick(view: View) {
            clickListener()
        }

        override fun isSameKey(prevKey: Any, newKey: Any) = true
    }

    /**
     * The title text is built once in init. The link URL is formatted into the title, the link
     * spans are recolored, and a click anywhere on the row opens the link through the delegate.
     */
    private inner class WarningsTitleViewHolder(itemView: View) : BrickViewHolder<Any, Any>(itemView) {

        private val titleView: TextView = itemView.requireViewById(Ids.warningsTitle)

        init {
            val warningLink = itemView.resources.getString(Strings.warningsLink)
            val title = itemView.resources.getString(Strings.warningsTitle, warningLink)
            val formattedTitle = textFormatter.format(title).apply {
                // Each LinkSpan in the formatted text takes the theme's link color, resolved from
                // the item's context.
                getSpans(0, length, LinkSpan::class.java).forEach {
                    it.setColor(
                        ContextColorHelper.resolveColor(itemView.context, AttrResources.linkColor)
                    )
                }
            }
            titleView.setText(formattedTitle, TextView.BufferType.SPANNABLE)
            itemView.setOnClickListener { onWarningClick(itemView, warningLink) }
        }

        private fun onWarningClick(view: View, warningLink: String) {
            delegate.onLinkClicked(view.context, warningLink)
        }

        override fun isSameKey(prevKey: Any, newKey: Any) = true
    }

    private inner class EmptyViewHolder(itemView: View) : BrickViewHolder<Any, Any>(itemView) {
        override fun isSameKey(prevKey: Any, newKey: Any) = true
    }

    /**
     * Fixed rows are equal whenever their types match. For example, two RequestContacts rows with
     * different permission states compare equal and share a hash.
     */
    sealed class Item(val type: Type) {
        override fun equals(other: Any?): Boolean {
            if (other !is Item) return false
            return other.type == type
        }

        override fun hashCode(): Int {
            return type.hashCode()
        }

        class RequestContacts(val permissionState: PermissionState) : Item(Type.RequestContacts)

        class InviteItem : Item(Type.Invite)

        object EmptyItem : Item(Type.Empty)

        object WarningsTitleItem : Item(Type.WarningsTitle)
    }

    /**
     * Subclasses are data classes, which generate their own equals and hashCode because these
     * overrides are not final.
     */
    sealed class ContentItem(type: Type) : Item(type) {
        abstract val businessItem: BusinessItem

        /**
         * Derived from the business item on every read, so it always matches businessItem.
         */
        val uuid: String
            get() = businessItem.uuid()

        override fun equals(other: Any?): Boolean {
            if (other !is ContentItem) return false
            return other.businessItem == businessItem
        }

        override fun hashCode(): Int {
            return businessItem.hashCode()
        }

        companion object {
            /**
             * Picks the row subclass from the business item's runtime type and passes the group
             * title through unchanged.
             */
            fun create(
                businessItem: BusinessItem,
                groupTitle: String? = null,
            ): ContentItem {
                return when (businessItem) {
                    is BusinessItem.User -> User(
                        businessItem = businessItem,
                        groupTitle = groupTitle,
                    )

                    is BusinessItem.Group -> Group(
                        businessItem = businessItem,
                        groupTitle = groupTitle,
                    )

                    is BusinessItem.Department -> Department(
                        businessItem = businessItem,
                        groupTitle = groupTitle,
                    )
                }
            }
        }

        /**
         * The generated equals and hashCode cover businessItem and groupTitle, so the same user
         * under a different group title is a different item and gets a different stable id.
         */
        data class User internal constructor(
            override val businessItem: BusinessItem.User,
            val groupTitle: String?,
        ) : ContentItem(Type.User)

        data class Group internal constructor(
            override val businessItem: BusinessItem.Group,
            val groupTitle: String?,
        ) : ContentItem(Type.Group) {
            /**
             * Both values are copied from the business item at construction and are not part of
             * the generated equals.
             */
            val sectionTitle: String = businessItem.name
            val membersCount: Int = businessItem.membersCount
        }

        data class Department internal constructor(
            override val businessItem: BusinessItem.Department,
            val groupTitle: String?,
        ) : ContentItem(Type.Department) {
            val sectionTitle: String = businessItem.name
            val membersCount: Int = businessItem.membersCount
        }
    }

    /**
     * Each ordinal, plus the offset, is the view type, so reordering these entries renumbers every
     * view type.
     */
    enum class Type {
        User, RequestContacts, Invite, Empty, Group, Department, WarningsTitle
    }

    /**
     * areItemsTheSame returns false for every pair. areContentsTheSame compares hash codes only, so
     * two items are matched whenever their hashes agree, even if they are not equal.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Item>() {

        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    /**
     * Receives request-contacts clicks and selection toggles; selection toggles happen only in
     * Selectable mode.
     */
    interface Listener {
        fun onRequestContactsClick()

        fun onSelectionChanged(item: ContentItem, isSelected: Boolean)
    }

    companion object
}
