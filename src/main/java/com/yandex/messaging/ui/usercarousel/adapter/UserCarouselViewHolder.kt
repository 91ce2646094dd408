/*
 * Binds one carousel row to a business item. The layout is inflated and configured once, in the
 * constructor, and the brick lifecycle then drives the data. On attach the row shows the name and
 * avatar and, for users, tracks exposure, all in brickScope. On resume it subscribes to the user's
 * status in resumeScope, and on pause those status jobs are cancelled. Clicks read the currently
 * bound item and pass it to the two listeners.
 */
package com.yandex.messaging.ui.usercarousel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.bricks.BrickViewHolder
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.suspend.attachToScope
import com.yandex.messaging.ui.usercarousel.GetCarouselItemDisplayDataUseCase
import com.yandex.messaging.ui.usercarousel.UserCarouselHost
import com.yandex.messaging.ui.usercarousel.UserCarouselReporter
import com.yandex.messaging.user.GetUserOnlineStatusUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.BusinessItemListener
import unnamed.ChatCreateLayout
import unnamed.ContextColorHelper
import unnamed.CoroutineScopeFactory
import unnamed.Dimen
import unnamed.StatusState
import unnamed.LazyProvider
import unnamed.MessengerViewIds
import unnamed.StatusesToggle
import unnamed.UserCarouselConfig
import unnamed.UserCarouselListener

class UserCarouselViewHolder(
    private val getCarouselItemDisplayDataUseCase: GetCarouselItemDisplayDataUseCase,
    private val getUserOnlineStatusUseCase: GetUserOnlineStatusUseCase,
    private val userCarouselReporter: UserCarouselReporter,
    private val host: UserCarouselHost,
    private val userCarouselDelegate: UserCarouselListener,
    private val userCarouselViewHolderDelegate: BusinessItemListener,
    configuration: UserCarouselConfig,
    container: ViewGroup,
    private val getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
    private val statusesFeatureToggle: LazyProvider<StatusesToggle>,
    private val coroutineScopes: CoroutineScopeFactory
) : BrickViewHolder<UserCarouselViewHolder.UserCarouselViewHolderData, Unit>(
    LayoutInflater.from(container.context)
        .inflate(ChatCreateLayout.user_carousel_item, container, false)
) {
    /**
     * This is the bound key, and isSameKey compares the wrapped items by equality.
     */
    data class UserCarouselViewHolderData(val item: BusinessItem)

    // Status subscriptions live here; their jobs are cancelled on pause
    private val resumeScope: CoroutineScope = coroutineScopes.createScope(false)

    /**
     * requireViewById throws if the inflated layout lacks the id, so a missing view fails at
     * construction.
     */
    private val avatarView = itemView.requireViewById<AvatarImageView>(MessengerViewIds.user_carousel_avatar)
    private val titleView = itemView.requireViewById<TextView>(MessengerViewIds.user_carousel_name)
    private val actionView = itemView.requireViewById<View>(MessengerViewIds.user_carousel_remove)

    init {
        itemView.setOnClickListener(this::onCardClick)
        /**
         * The action button is wired only when the configuration enables it. Otherwise it is set
         * to GONE, so it takes no space.
         */
        if (configuration.showAction) {
            actionView.visibility = View.VISIBLE
            actionView.setOnClickListener(this::onActionClick)
        } else {
            actionView.visibility = View.GONE
        }
        titleView.setLines(configuration.lines)
        titleView.setTextColor(ContextColorHelper.resolveColor(itemView.context, configuration.textColor))
    }

    /**
     * Reads the item from the currently bound key, so clicks act on whatever the row shows now.
     */
    private fun resolveItem(): BusinessItem = key.item

    private fun onUserDataAvailable(userData: GetCarouselItemDisplayDataUseCase.ItemDisplayData) {
        titleView.text = userData.name
        avatarView.setImageDrawable(userData.avatar)
    }

    private fun onFullStatusChanged(displayUserStatus: StatusState) {
        avatarView.setStatus(displayUserStatus)
    }

    private fun onCardClick(view: View) {
        userCarouselDelegate.onItemClicked(resolveItem())
    }

    private fun onActionClick(view: View) {
        // action button clicked
        userCarouselViewHolderDelegate.onBusinessItem(resolveItem())
        // The carousel listener is told only after the adapter's listener has been handed the item
        // for removal.
        userCarouselDelegate.onItemRemoved(resolveItem())
    }

    override fun isSameKey(
        prevKey: UserCarouselViewHolderData,
        newKey: UserCarouselViewHolderData
    ): Boolean = prevKey.item == newKey.item

    override fun onBrickPause() {
        super.onBrickPause()

        // Only the children are cancelled, so the scope stays active and the next onBrickResume
        // can launch new status subscriptions into it.
        resumeScope.coroutineContext.cancelChildren()
    }

    override fun onBrickAttach() {
        super.onBrickAttach()

        // Clears any status left from a previous item, because holders are reused and the status
        // flow starts only on resume.
        avatarView.setStatus(StatusState.empty())

        // Name and avatar updates run in brickScope, so they are tied to the attach period rather
        // than to resume and pause.
        getCarouselItemDisplayDataUseCase.execute(
            GetCarouselItemDisplayDataUseCase.Params(resolveItem(), Dimen.user_carousel_avatar_size)
        )
            .onEach(::onUserDataAvailable)
            .launchIn(brickScope)

        val item = resolveItem()
        // Exposure tracking and status apply only to User items. Other business items get display
        // data alone.
        if (item is BusinessItem.User) {
            userCarouselReporter.trackExposure(itemView, item.guid, host)
                .attachToScope(brickScope)
        }
    }

    override fun onBrickResume() {
        super.onBrickResume()

        val item = resolveItem()
        if (item is BusinessItem.User) {
            // The toggle picks the status source. When enabled, the full display status is used;
            // otherwise the online status is converted with createStatus. Both feed
            // onFullStatusChanged.
            if (statusesFeatureToggle.get().isEnabled()) {
                getDisplayUserStatusUseCase.execute(GetDisplayUserStatusUseCase.Params(item.guid, true))
                    .onEach(::onFullStatusChanged)
                    .launchIn(resumeScope)
            } else {
                getUserOnlineStatusUseCase.execute(item.guid)
                    .onEach { onFullStatusChanged(it.createStatus()) }
                    .launchIn(resumeScope)
            }
        }
    }
}
