/*
 * Shows one mention suggestion for a user key: on attach it subscribes to display-user data for
 * the name and avatar, collects status flows only when the statuses toggle is enabled, collects
 * badge flows, and starts a coroutine that may set an avatar border from the user's workflow.
 * Clicking the row passes the bound key to the click listener. On detach the avatar is reset, the
 * workflow job property is cleared and the user-data subscription is closed.
 */
package com.yandex.messaging.internal.view.chat.input

import android.view.View
import android.widget.TextView
import com.yandex.bricks.BrickViewHolder
import com.yandex.messaging.base.view.EmojiDrawable
import com.yandex.messaging.domain.GetUserBadgesUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.extension.view.setDrawable
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.team.gaps.CalcCurrentUserWorkflowUseCase
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.Dimen
import unnamed.DisplayUserData
import unnamed.DisplayUserListener
import unnamed.DisplayUserObservable
import unnamed.StatusState
import unnamed.JobDelegate
import unnamed.LazyProvider
import unnamed.StatusesToggle
import unnamed.Subscription
import java.util.function.Consumer as ValueConsumer
import unnamed.ViewIds
import unnamed.dpToPx

public class MentionSuggestViewHolder(
    itemView: View,
    private val displayUserObservable: DisplayUserObservable,
    private val calcCurrentUserWorkflowUseCase: CalcCurrentUserWorkflowUseCase,
    private val getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
    private val getUserBadgesUseCase: GetUserBadgesUseCase,
    private val statusesFeatureToggle: LazyProvider<StatusesToggle>,
    clickListener: ValueConsumer<String>
) : BrickViewHolder<String, Unit>(itemView), DisplayUserListener {

    private val avatarView: AvatarImageView = itemView.findViewById<AvatarImageView>(ViewIds.mention_avatar)!!
    private val titleView: TextView = itemView.findViewById<TextView>(ViewIds.mention_name)!!
    private val badgeView: MarkedBadgeImageView = itemView.findViewById<MarkedBadgeImageView>(ViewIds.mention_badge)!!
    private var displayUserSubscription: Subscription? = null
    private val workflowJobHolder = JobDelegate<Job>()
    private var workflowJob: Job? by workflowJobHolder
    private val scope = MainScope()

    init {
        // key() is read when the click happens, so the listener gets the key bound at that moment,
        // not one captured at construction.
        itemView.setOnClickListener { clickListener.accept(key()) }
    }

    override fun isSameKey(lk: String, rk: String): Boolean {
        return lk == rk
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // This holder is passed as the listener, so updates arrive in onUserDataChanged; the
        // returned subscription is kept so detach can close it.
        displayUserSubscription = displayUserObservable.subscribe(key(), Dimen.mention_avatar, this)
        // The toggle is checked on every attach, so a change takes effect the next time the row is
        // bound.
        if (statusesFeatureToggle.get().isEnabled()) {
            getDisplayUserStatusUseCase.execute(GetDisplayUserStatusUseCase.Params(key()))
                .onEach(::onStatusChanged)
                .launchIn(brickScope)
        }
        getUserBadgesUseCase.execute(GetUserBadgesUseCase.Params(key()))
            .onEach { badges -> badgeView.setBadge(badges.firstOrNull()) }
            .launchIn(brickScope)
        workflowJob = scope.launch {
            // A null workflow ends the coroutine early and leaves the border as it was.
            val workflow = calcCurrentUserWorkflowUseCase.execute(key()) ?: return@launch
            avatarView.setBorderColor(workflow.getBorderColor(itemView.context))
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        avatarView.reset()
        workflowJob = null
        displayUserSubscription?.close()
        // Nulling after close means a second detach skips the safe call instead of closing the
        // same subscription again.
        displayUserSubscription = null
    }

    override fun onUserDataChanged(data: DisplayUserData) {
        titleView.text = data.displayName
        avatarView.setImageDrawable(data.avatar)
    }

    private fun onStatusChanged(displayUserStatus: StatusState) {
        avatarView.setStatus(displayUserStatus)
        val customStatus = displayUserStatus.userStatus?.customStatus
        val emoji = customStatus?.emoji
        val drawable = if (emoji != null) {
            // The emoji is sized 2 dp smaller than the title text: if dpToPx(2) returns 6 px, a 42
            // px title gives a 36 px emoji.
            EmojiDrawable(emoji, titleView.textSize - dpToPx(2))
        } else null
        // A status without an emoji passes null here.
        titleView.setDrawable(drawable)
    }

}
