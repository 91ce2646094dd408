package com.yandex.messaging.internal.view.chat.input

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.GetUserBadgesUseCase
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.internal.GetMentionSuggestUseCase
import com.yandex.messaging.internal.team.gaps.CalcCurrentUserWorkflowUseCase
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import unnamed.DisplayUserObservable
import unnamed.LazyProvider
import unnamed.MentionSuggestReporter
import unnamed.StatusesToggle

/**
 * The mention suggestions shown above the input (ChatViewModule makes it with what its rows would show).
 * The chat screen puts it in its slot; what it shows has no source in the tree, so its view is an
 * empty, hidden one.
 */
class MentionSuggestBrick(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val calcCurrentUserWorkflowUseCase: CalcCurrentUserWorkflowUseCase,
    private val getMentionSuggestUseCase: GetMentionSuggestUseCase,
    private val getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
    private val getUserBadgesUseCase: GetUserBadgesUseCase,
    private val statusesFeatureToggle: LazyProvider<StatusesToggle>,
    private val displayUserObservable: DisplayUserObservable,
    private val mentionSuggestReporter: MentionSuggestReporter,
    private val inputHeightState: ChatInputHeightState,
) : Brick() {
    override fun createView(): View = View(activity).apply { visibility = View.GONE }
}
