/*
 * Renders a poll message in the chat timeline: its title, the answer options, recent voters, an
 * info button and a submit action for multi-select polls. On each bind it schedules a delayed
 * poll-info refresh and then builds option items from the PollMessageData. Option selections are
 * saved as a ViewState through onBindStateChanged, and that same state is fed back into
 * bindOptions on the next bind. Single-choice taps vote at once, while multi-select votes go
 * through the action view. Every coroutine runs in holderScope, and unbind cancels its children
 * while leaving the scope usable for the next bind.
 */
package com.yandex.messaging.internal.view.timeline.poll

import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.domain.poll.GetPollInfoUseCase
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.view.timeline.BaseMessageViewHolder
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineActions
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.Assertions
import unnamed.ChatSource
import unnamed.Logger
import unnamed.defaultDuration
import unnamed.ExperimentFlags
import unnamed.TimelineBubbleDrawables
import unnamed.PollInfoArguments
import unnamed.PollOptionItem
import unnamed.PollOptionsAdapter
import unnamed.PollVoteProgressUseCase
import unnamed.PollVoteState
import com.yango.driver.beta.R
import unnamed.ChatCursor
import unnamed.hide
import unnamed.setVisible
import unnamed.show

abstract class BasePollMessageViewHolder(
    isOwn: Boolean,
    itemView: View,
    dependencies: TimelineDependencies
) : BaseMessageViewHolder(isOwn, itemView, dependencies), PollVoteState {

    private val timelineDependencies: TimelineDependencies = dependencies
    private val voteProgressUseCase = dependencies.getPollVotePendingStateUseCase
    /**
     * One scope per holder. unbind only cancels its children, so later binds can launch into it
     * again.
     */
    private val holderScope = dependencies.coroutineScopes.createScope(true)
    /**
     * Experiment config, read by getServerMessageRef to gate poll actions.
     */
    private val chat = dependencies.experimentConfig
    private val optionsAdapter: PollOptionsAdapter
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.message_poll_title)!!
    private val openPollInfoBtn: TextView = itemView.findViewById<TextView>(R.id.message_poll_more_info)!!
    private val voteView: View = itemView.findViewById<View>(R.id.message_poll_voted)!!
    private val brickSlotView: BrickSlotView = itemView.findViewById<BrickSlotView>(R.id.message_poll_users_voted_slot_view)!!
    private val optionsList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.message_poll_options_list)!!
    private val actionView: PollActionView
    private val votersView = dependencies.pollRecentVotersBrick
    /**
     * Recomputed on every bindData from whether myChoices is non-empty.
     */
    final override var isVoted: Boolean = false
        private set

    init {
        optionsAdapter = PollOptionsAdapter(
            itemView.context,
            ::onOptionClick,
            ::onOptionsStateChanged
        )

        openPollInfoBtn.setOnClickListener(::onPollInfoClick)
        optionsList.adapter = optionsAdapter
        // Removing the animator turns off RecyclerView's default change animations when
        // updateOptions refreshes items on each rebind.
        optionsList.itemAnimator = null
        actionView = PollActionView(itemView.findViewById<View>(R.id.message_poll_action)!!) { onSubmitClick() }
        // The shared voters brick is inserted once here, and bindVoters rebinds its data on each
        // bind.
        brickSlotView.insert(dependencies.pollRecentVotersBrick)
    }

    override val hasForwardHeader: Boolean
        get() = false

    override val hasReplyHeader: Boolean
        get() = false

    override val hasBubbleBackground: Boolean
        get() = false

    override val isSupportedByTimeline: Boolean
        get() = true

    override fun getBubbleDrawable(
        bubbles: TimelineBubbleDrawables,
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean
    ): Drawable {
        return bubbles.getDrawable(
            isFirstInGroup,
            isLastInGroup,
            isOwn,
            menuManager.isMenuVisible(),
            isTextTranslated()
        )
    }

    override fun getServerMessageRef(): ServerMessageRef? {
        // Yields a ref only when the base class has one and the poll-actions experiment is on;
        // otherwise it yields null.
        val cursorRef = super.getServerMessageRef() ?: return null
        if (!ExperimentFlags.isPollActionsEnabled(chat)) {
            return null
        }
        return cursorRef
    }

    override fun isStarredDisplayed(): Boolean {
        return overlay().isStarVisible()
    }

    override fun onStarredChanged(isStarred: Boolean) {
        // Falls back to the generic poll accessibility string when the title is null or empty.
        val base = (titleView.text?.toString()?.takeIf { it.isNotEmpty() }
            ?: itemView.context.getString(R.string.msg_a11y_poll))
        titleView.contentDescription = appendStarredDescription(base, isStarred)
    }

    override fun bind(cursor: ChatCursor, state: BaseTimelineViewHolder.BindState) {
        super.bind(cursor, state)
        // Without a chat id, nothing poll-specific is bound and no delayed update starts.
        val authorization = getChatId() ?: return
        val timestamp = cursor.timestamp
        startDelayedUpdate(
            authorization,
            cursor.forwardedHistoryId ?: timestamp
        )
        val messageData = cursor.messageData
        if (messageData is PollMessageData) {
            bindData(
                authorization,
                timestamp,
                messageData,
                currentMessageRef(),
                state as? ViewState
            )
            overlay().bind(MessageUiConfig(state().canShowThreadInfo), cursor, getMessageActionsListener())
        }
    }

    private fun bindData(
        chatId: String,
        messageTimestamp: Long,
        messageData: PollMessageData,
        serverMessageRef: ServerMessageRef?,
        viewState: ViewState?
    ) {
        bindTitle(messageData.title)
        isVoted = messageData.myChoices?.isNotEmpty() == true
        val isSingleChoice = !messageData.isMultiselect
        // If voted with results.voteCount 5, the adapter gets 5. If not voted, it gets
        // Int.MAX_VALUE.
        val votesCount: Int = if (isVoted) {
            messageData.results.voteCount
        } else {
            Int.MAX_VALUE
        }
        if (!Assertions.isDisabled() && votesCount <= 0) {
            Assertions.fail("votesCounts should be non-negative, but now it's $votesCount")
        }
        val results = messageData.results
        bindVoters(results, messageData.isAnonymous)
        val options: Array<String> = messageData.answers ?: emptyArray()
        val optionVotes: IntArray = messageData.results.answers ?: IntArray(0)
        val mySelectedOptions: IntArray = messageData.myChoices ?: IntArray(0)
        bindOptions(
            options,
            optionVotes,
            mySelectedOptions,
            isSingleChoice,
            isVoted,
            votesCount,
            viewState
        )
        bindActionState(isSingleChoice, isVoted)
        // Exactly one of the info button and the voted marker is shown; the info button needs
        // polls enabled, a vote by this user and a non-anonymous poll.
        val showInfo = timelineDependencies.sdkFeatures.isPollsAvailable && isVoted && !messageData.isAnonymous
        openPollInfoBtn.setVisible(showInfo)
        voteView.setVisible(!showInfo)
        updateActionEnabled()
        // Emits a closed flag for this chat and timestamp. Each emission sets the adapter's closed
        // state and drives the spinner for multi-select polls, until unbind cancels the
        // collection.
        val updatesFlow = voteProgressUseCase(
            PollVoteProgressUseCase.Params(chatId, messageTimestamp)
        )
        updatesFlow.onEach { closed ->
            optionsAdapter.setClosed(closed)
            if (isSingleChoice) {
                actionView.setAnimating(false)
            } else {
                actionView.setAnimating(closed)
            }
        }.launchIn(holderScope)
    }

    private fun bindOptions(
        options: Array<String>,
        optionVotes: IntArray,
        mySelectedOptions: IntArray,
        singleChoice: Boolean,
        isVoted: Boolean,
        votesCount: Int,
        viewState: ViewState?
    ) {
        // Example: voted, with 3 answers but 2 vote counts. The method returns early and the
        // adapter keeps its previous items.
        if (isVoted && options.size != optionVotes.size) {
            if (Logger.isEnabled()) {
                Logger.log("PollMessageViewHolder", "inconsistent data answers count != votes count")
            }
            return
        }
        // The saved selection list is meant to have one flag per option; a different size is
        // asserted as state from another message.
        viewState?.let {
            val selectedState = it.optionsSelectedState
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals(
                    "attempt to bind options state from another message",
                    selectedState.size,
                    options.size
                )
            }
        }
        // Example: answers [A,B,C], myChoices [2], votes [1,0,4] and voted. Then C is selected
        // with 4 votes, and the others have 1 and 0. When not voted, every option shows 0 votes.
        val optionItems = options.mapIndexed { index, option ->
            val selected = index in mySelectedOptions
            val votes = if (isVoted) optionVotes[index] else 0
            PollOptionItem(
                option,
                selected,
                votes,
                viewState?.optionsSelectedState?.get(index) ?: false
            )
        }
        optionsAdapter.updateOptions(optionItems, singleChoice, isVoted, votesCount)
    }

    private fun bindVoters(voteResult: PollMessageData.VoteResult, isAnonymous: Boolean) {
        votersView.bind(
            voteResult.voters,
            voteResult.voteCount,
            isAnonymous,
            isOwn
        )
    }

    private fun bindTitle(title: String) {
        titleView.text = title
    }

    /**
     * The submit action is shown only for multi-select polls not yet voted; single-choice polls
     * vote on tap.
     */
    private fun bindActionState(isSingleChoice: Boolean, isVoted: Boolean) {
        if (isSingleChoice) {
            actionView.hide()
        } else if (isVoted) {
            actionView.hide()
        } else {
            actionView.show()
        }
    }

    private fun getTimelineActions(): TimelineActions {
        return timelineContext().actions()
    }

    /**
     * Snapshot of each adapter item's isSelected flag, in option order.
     */
    private fun getViewState(): ViewState {
        return ViewState(
            optionsAdapter.items.map { it.isSelected }
        )
    }

    /**
     * Submit is enabled when at least one option is selected; with no items or no selection, it
     * stays disabled.
     */
    private fun updateActionEnabled() {
        actionView.setActionEnabled(
            optionsAdapter.items.any { it.isSelected }
        )
    }

    private fun requestPollInfo() {
        Assertions.assertNotNull(getChatId())
        // Inside a thread the thread timestamp identifies the poll, otherwise the message
        // timestamp does. If either that value or the chat id is null, nothing is opened.
        val threadRef: Long? = if (isInThread()) {
            Assertions.assertNotNull(threadTimestamp())
            threadTimestamp()
        } else {
            Assertions.assertNotNull(messageTimestamp())
            messageTimestamp()
        }
        val source = ChatSource.PollInfo
        val params = PollInfoArguments(
            source,
            getChatId() ?: return,
            threadRef ?: return,
            parentChatId(),
            parentTimestamp()
        )
        timelineDependencies.router.openBot(params)
    }

    private fun onPollInfoClick(view: View) {
        requestPollInfo()
    }

    /**
     * A click reported by the adapter submits a one-element vote for that position.
     */
    private fun onOptionClick(position: Int) {
        submitVote(listOf(position))
    }

    /**
     * Saves the new selection so a rebind restores it, then refreshes whether submit is enabled.
     */
    private fun onOptionsStateChanged() {
        onBindStateChanged(getViewState())
        updateActionEnabled()
    }

    // Requests fresh poll info once the default delay has passed.
    private fun startDelayedUpdate(chatId: String, messageTimestamp: Long) {
        // Launched in holderScope, so an unbind before the delay ends cancels the request. The
        // empty collect only drives the flow and discards its values.
        holderScope.launch {
            delay(defaultDuration)
            timelineDependencies.getPollInfoUseCase.invoke(
                GetPollInfoUseCase.Params(
                    chatId,
                    messageTimestamp,
                    parentChatId(),
                    parentTimestamp(),
                    3
                )
            ).collect { }
        }
    }

    private fun onSubmitClick() {
        // Order matters: the positions are read before clearSelection, and the cleared state is
        // saved afterwards so a rebind does not bring back the submitted choices.
        submitVote(optionsAdapter.getSelectedPositions())
        optionsAdapter.clearSelection()
        onBindStateChanged(getViewState())
    }

    private fun submitVote(chosenOptions: List<Int>) {
        // If the chat id or message timestamp is null, the vote is dropped after the assertion.
        Assertions.assertNotNull(getChatId())
        Assertions.assertNotNull(messageTimestamp())
        val vote = PollMessageVote.create(
            getChatId() ?: return,
            messageTimestamp() ?: return,
            isInThread(),
            threadTimestamp(),
            parentTimestamp(),
            parentChatId(),
            chosenOptions,
            PollMessageVote.OperationType.SetVote
        )
        getTimelineActions().votePoll(vote)
    }

    override fun unbind() {
        super.unbind()
        overlay().release()
        // Stops the delayed update and the vote-progress collections started by bind.
        holderScope.coroutineContext.cancelChildren()
    }

    /**
     * Per-option selection flags carried between binds through the BindState mechanism.
     */
    private data class ViewState(
        val optionsSelectedState: List<Boolean>
    ) : BaseTimelineViewHolder.BindState()

    /**
     * Wraps the multi-select submit button. It starts disabled with its progress icon hidden.
     */
    private class PollActionView(
        private val container: View,
        private val onClickListener: () -> Unit
    ) {
        private val textView: TextView = container.findViewById<TextView>(R.id.message_poll_action_text)!!
        private val iconView: ImageView = container.findViewById<ImageView>(R.id.message_poll_action_icon)!!
        private var enabled: Boolean = false
        private var animating: Boolean = false

        init {
            container.setOnClickListener { onClickListener() }
            container.isEnabled = false
            textView.isEnabled = false
            iconView.hide()
        }

        private fun getAnimatedIcon(): AnimatedVectorDrawable? {
            return iconView.drawable as? AnimatedVectorDrawable
        }

        fun hide() {
            container.hide()
        }

        /**
         * The flag is mirrored onto both the container and the text, so the click and the look
         * stay in step.
         */
        fun setActionEnabled(enabled: Boolean) {
            this.enabled = enabled
            this.container.isEnabled = enabled
            this.textView.isEnabled = this.enabled
        }

        fun setAnimating(animating: Boolean) {
            // The icon is shown and animated while animating and is stopped and hidden otherwise.
            // A drawable that is not an AnimatedVectorDrawable is only shown or hidden.
            this.animating = animating
            if (animating) {
                getAnimatedIcon()?.start()
                iconView.show()
            } else {
                getAnimatedIcon()?.stop()
                iconView.hide()
            }
        }

        fun show() {
            container.show()
        }
    }
}
