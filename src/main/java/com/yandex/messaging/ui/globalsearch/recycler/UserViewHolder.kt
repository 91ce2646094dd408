/*
 * Binds one global search user row: avatar, name, custom-status emoji, subtitle and up to two
 * badges. bind stores the item, subtitle mode and full-data flag and builds a state key from them,
 * so it must run before the lifecycle callbacks that read currentItem. On attach, stale views are
 * cleared when their tags hold a different key, and a user-data subscription is opened that later
 * fills the avatar and name. On resume, several flows start in one scope to feed the presenter and
 * badges. Pause cancels those flows and forgets the organization state, and detach closes the
 * subscription.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.view.View
import android.widget.TextView
import com.yandex.bricks.BrickViewHolder
import com.yandex.messaging.base.view.EmojiDrawable
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.GetUserBadgesUseCase
import com.yandex.messaging.domain.personal.organization.employee.GetEmployeeInfoUseCase
import com.yandex.messaging.domain.personal.organization.employee.GuestIsDeletedUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.extension.view.setEmojiDrawable
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.user.GetUserOnlineStatusUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.GetCurrentOrganizationUseCase
import unnamed.ClickListener
import unnamed.CoroutineScopeFactory
import unnamed.DisplayDimensions
import unnamed.Dimen
import unnamed.StatusState
import unnamed.ViewTag
import unnamed.LazyProvider
import com.yango.driver.beta.R
import unnamed.StatusTextFormatter
import unnamed.StatusesToggle
import unnamed.UserPresenter
import unnamed.Subscription
import unnamed.DisplayUserListener
import unnamed.DisplayUserData
import unnamed.DisplayUserObservable

class UserViewHolder(
    itemView: View,
    private val userObservable: DisplayUserObservable,
    private val getUserOnlineStatusUseCase: GetUserOnlineStatusUseCase,
    clickListener: ClickListener,
    private val getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
    private val getDisplayStatusTextUseCase: StatusTextFormatter,
    private val statusesFeatureToggle: LazyProvider<StatusesToggle>,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
    private val guestIsDeletedUseCase: GuestIsDeletedUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val getUserBadgesUseCase: GetUserBadgesUseCase,
    coroutineScopes: CoroutineScopeFactory
) : BrickViewHolder<String, Void?>(itemView), DisplayUserListener {

    private val avatarImageView: AvatarImageView = itemView.requireViewById(R.id.avatar);
    private val nameView: TextView = itemView.requireViewById(R.id.title);
    private val subtitleView: TextView = itemView.requireViewById(R.id.subtitle);
    private val firstBadgeView: MarkedBadgeImageView = itemView.requireViewById(R.id.first_badge_view);
    private val secondBadgeView: MarkedBadgeImageView = itemView.requireViewById(R.id.second_badge_view);

    /**
     * Set only in bind; the click listener, buildStateKey, attach and resume read it and would
     * throw if bind had not run.
     */
    private lateinit var currentItem: SearchItem.GlobalSearchItem
    private var statusSubscription: Subscription = Subscription.NULL
    private var subtitleInfoMode: SubtitleInfoMode = SubtitleInfoMode.OrganizationInfo
    private var showFullData = true

    /**
     * Null means the current organization is not yet known; resume's flow sets it and pause clears
     * it.
     */
    private var isOrganization: Boolean? = null

    private val scope = coroutineScopes.createScope(false)
    /**
     * Lazy, so the presenter is created on first use, which is the first bind.
     */
    private val presenter: UserPresenter by lazy { createSubtitlePresenter(itemView) }

    init {
        subtitleView.visibility = View.VISIBLE
        itemView.setOnClickListener { _ ->
            clickListener.onItemClick(currentItem)
        }
    }

    private fun createSubtitlePresenter(view: View) = UserPresenter(
        view.resources,
        subtitleView,
        getDisplayStatusTextUseCase
    )

    private fun onDisplayStatusChanged(displayUserStatus: StatusState) {
        avatarImageView.setStatus(displayUserStatus)
        nameView.setEmojiDrawable(
            displayUserStatus.userStatus?.customStatus?.emoji?.let {
                EmojiDrawable(
                    it,
                    nameView.textSize - DisplayDimensions.dpToPx(2)
                )
            }
        )

        presenter.setDisplayStatus(displayUserStatus)
    }

    private fun buildStateKey(): String {
        // A change in any of user id, subtitle mode or full-data flag gives a new key, and the
        // views' tags are compared against this key.
        return "${currentItem.userId}:$subtitleInfoMode:$showFullData"
    }

    fun bind(
        item: SearchItem.GlobalSearchItem,
        subtitleInfoMode: SubtitleInfoMode,
        showFullData: Boolean = true
    ) {
        // The fields must be assigned before buildStateKey, because the key is built from them.
        this.showFullData = showFullData
        presenter.setShowSubtitle(this.showFullData)
        this.subtitleInfoMode = subtitleInfoMode
        currentItem = item
        bindKey(buildStateKey())
        // The mode is applied at once only if the organization is already known; otherwise the
        // flow started in onBrickResume applies it.
        isOrganization?.let { isOrganization ->
            if (isOrganization) {
                presenter.setSubtitleInfoMode(this.subtitleInfoMode)
            } else {
                presenter.setSubtitleInfoMode(SubtitleInfoMode.Status)
            }
        }
    }

    override fun isSameKey(prevKey: String, newKey: String): Boolean {
        return prevKey == newKey
    }

    override fun onBrickPause() {
        super.onBrickPause()
        // Only the children are cancelled, so the same scope can launch the flows again on the
        // next resume.
        scope.coroutineContext.cancelChildren()
        // Cleared so that a bind between pause and the next resume does not apply an organization
        // state that may be stale.
        isOrganization = null
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Clears any status left from a previous user until the status flow emits.
        avatarImageView.setStatus(StatusState.empty())
        // The tag holds the key of the data last shown; a different key means the row now shows
        // another state, so old text is dropped, while a matching key keeps the text already
        // shown.
        if (buildStateKey() != subtitleView.tag) {
            subtitleView.text = null
        }
        subtitleView.tag = buildStateKey()

        if (buildStateKey() != firstBadgeView.tag) {
            firstBadgeView.visibility = View.GONE
        }
        firstBadgeView.tag = buildStateKey()

        if (buildStateKey() != secondBadgeView.tag) {
            secondBadgeView.visibility = View.GONE
        }

        secondBadgeView.tag = buildStateKey()

        ViewTag.assign(itemView, ViewTag("user", currentItem.userId))
        // The observable reports back through onUserDataChanged; the handle is kept so it can be
        // closed on detach.
        statusSubscription = userObservable.subscribe(
            currentItem.userId,
            Dimen.avatarSize,
            this
        )
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        statusSubscription.close()
    }

    override fun onBrickResume() {
        super.onBrickResume()

        getCurrentOrganizationUseCase
            .execute(Unit)
            .onEach {
                // Any id other than the personal-organization id counts as an organization and
                // uses the bound mode; the personal id forces Status mode.
                isOrganization = it != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID
                if (isOrganization == true) {
                    presenter.setSubtitleInfoMode(subtitleInfoMode)
                } else {
                    presenter.setSubtitleInfoMode(SubtitleInfoMode.Status)
                }
            }
            .launchIn(scope)

        // The toggle picks the status source, and both sources feed onDisplayStatusChanged, the
        // online-status one converted through createStatus.
        if (statusesFeatureToggle.get().isEnabled) {
            getDisplayUserStatusUseCase
                .execute(GetDisplayUserStatusUseCase.Params(currentItem.userId))
                .onEach { onDisplayStatusChanged(it) }
                .launchIn(scope)
        } else {
            getUserOnlineStatusUseCase.execute(currentItem.userId)
                .onEach { onDisplayStatusChanged(it.createStatus()) }
                .launchIn(scope)
        }

        guestIsDeletedUseCase
            .load(currentItem.userId)
            .onEach {
                presenter.setGuestDeleted(it)
            }
            .launchIn(scope)

        getEmployeeInfoUseCase
            .load(GetEmployeeInfoUseCase.Params(currentItem.userId))
            .onEach {
                presenter.setEmployeeInfo(it)
            }
            .launchIn(scope)

        getUserBadgesUseCase
            .execute(
                GetUserBadgesUseCase.Params(
                    userId = currentItem.userId,
                    withOrganizationName = showFullData
                )
            )
            .onEach {
                // Only the first two badges are shown; with one badge the second view gets null,
                // and with an empty list both do.
                firstBadgeView.setBadge(it.getOrNull(0))
                secondBadgeView.setBadge(it.getOrNull(1))
            }
            .launchIn(scope)
    }

    /**
     * Called by the subscription opened in onBrickAttach.
     */
    override fun onUserDataChanged(userData: DisplayUserData) {
        avatarImageView.setImageDrawable(userData.avatar)
        nameView.text = userData.displayName
    }
}
