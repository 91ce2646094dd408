/*
 * Brick that shows the reactions for one message as a horizontal list. It subscribes to the
 * reactions config and the per-message reactions loader only between onStart and onStop. The
 * config supplies available reaction IDs and the loader supplies the current reactions, and each
 * update is stored. refreshReactions merges the two only once both are present, submits the result
 * to the adapter and fades the view in. Choosing a reaction builds an operation with locally
 * recomputed counts, applies it through TimelineActions and closes the menu. onStop unsubscribes,
 * clears the stored state and hides the view.
 */
package unnamed

import com.yango.driver.beta.R

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.messaging.core.net.entities.proto.message.ReactionInfo
import com.yandex.messaging.core.net.entities.proto.message.UserReaction
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.FullReactionInfo
import com.yandex.messaging.internal.entities.MessageReactions
import com.yandex.messaging.internal.view.messagemenu.MessageMenuBrick
import com.yandex.messaging.internal.view.timeline.TimelineActions

class ReactionsBrick(
    activity: Activity,
    private val reactionsConfigObservable: ReactionsConfigObservable,
    private val adapter: ReactionsAdapter,
    private val reactionsChooserObservable: LocalMessageReactionsLoader,
    private val timelineActions: TimelineActions,
    private val reactionsComposer: ReactionsMerger
) : Brick(), ReactionsConfigObservable.Listener, ReactionsObserver {

    /**
     * Both subscriptions are opened in onStart, then closed and nulled in onStop.
     */
    private var chooserSubscription: Subscription? = null
    private var configSubscription: Subscription? = null
    private val view = View.inflate(activity, R.layout.msg_b_reactions, null)
    private val recyclerView = view.findViewById<RecyclerView>(R.id.reactions)!!
    /**
     * Null until the config delivers IDs, and reset to null on stop. Both this and reactionInfos
     * must be set before anything is shown.
     */
    private var reactionIds: List<Int>? = null
    private var reactionInfos: List<FullReactionInfo>? = null
    /**
     * Version of the latest reactions snapshot, copied into the pending reactions built when the
     * user picks one.
     */
    private var version = 0L
    private var menuCallback: MessageMenuBrick.MenuCallback? = null

    init {
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    override fun onReactionIdsUpdated(reactionIds: List<Int>) {
        this.reactionIds = reactionIds
        refreshReactions()
    }

    override fun onReactionsChanged(
        refToReact: ServerMessageRef,
        version: Long,
        reactions: List<FullReactionInfo>,
        recentUserReactions: Array<UserReaction>
    ) {
        reactionInfos = reactions
        this.version = version
        // The handler is replaced on every update and captures that update's message reference and
        // recent user reactions. A removal sends type 1 and passes reaction 0, so no type gains a
        // vote. An addition sends type 2 with the chosen ID.
        adapter.setOnReactionChosen { reactionId, isRemove ->
            val reactionsOperation = ReactionOperation(
                messageRef = refToReact,
                reaction = reactionId,
                type = if (isRemove) 1 else 2,
                messageReactions = buildMessageReactions(
                    reaction = if (isRemove) 0 else reactionId,
                    recentUserReactions = recentUserReactions
                )
            )
            timelineActions.applyOperation(reactionsOperation)
            menuCallback?.close()
        }

        refreshReactions()
    }

    /**
     * Recomputes counts as they would be after the choice: the user's current checked vote is
     * taken away and one is added to the chosen type. For example, A=3 checked and B=1 become A=2,
     * B=2 when B is chosen. Choosing a new C gives A=2, B=1 plus C=1 appended. Removal (reaction
     * 0) gives A=2, B=1.
     */
    private fun buildMessageReactions(
        reaction: Int,
        recentUserReactions: Array<UserReaction>
    ): PendingMessageReactions? {
        // reactionInfos and version are read when the user taps, not when the handler was
        // installed. After onStop clears the state, the result is null.
        return reactionInfos?.let { reactions ->
            val newReactions = reactions.map { reactionInfo ->
                ReactionInfo().apply {
                    type = reactionInfo.type
                    count = reactionInfo.count
                    if (reactionInfo.isChecked) {
                        count--
                    }
                    if (type == reaction) {
                        count++
                    }
                }
            }

            // An entry is appended only when the chosen type is not already listed and this is not
            // a removal.
            val finalReactions = when {
                newReactions.any  { it.type == reaction } ->
                    newReactions.toTypedArray()
                reaction == 0 ->
                    newReactions.toTypedArray()
                else ->
                    Array(newReactions.size + 1) { i ->
                        if (i < newReactions.size) {
                            newReactions[i]
                        } else {
                            ReactionInfo().apply {
                                type = reaction
                                count = 1
                            }
                        }
                    }
            }

            PendingMessageReactions(
                version,
                MessageReactions.create(finalReactions, recentUserReactions)
            )
        }
    }

    private fun refreshReactions() {
        val reactionIds = reactionIds
        val reactionInfos = reactionInfos
        // A null or empty ID list, or no reactions yet, returns without touching the adapter or
        // the view's visibility.
        if (reactionIds.isNullOrEmpty() || reactionInfos == null) {
            return
        }
        adapter.submitList(reactionsComposer.mergeReactions(reactionIds, reactionInfos))

        // The fade-in runs only when the view is hidden, so further updates while it is visible do
        // not restart it.
        if (view.visibility != View.VISIBLE) {
            // Show the reactions view with animation
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(200)
                .start()
        }
    }

    override fun getView(): View {
        return view
    }

    /**
     * The handler is swapped for a no-op so taps on stale items do nothing. The stored IDs and
     * reactions are kept, so the next reactions update shows the list again.
     */
    override fun onReactionsUnavailable() {
        // Hide the reactions without animation and reset the adapter
        view.visibility = View.GONE
        adapter.setOnReactionChosen { _, _ -> }
        adapter.submitList(listOf())
    }

    override fun onStart() {
        super.onStart()
        configSubscription = reactionsConfigObservable.subscribe(this)
        chooserSubscription = reactionsChooserObservable.subscribe(this)
    }

    override fun onStop() {
        super.onStop()
        configSubscription?.close()
        configSubscription = null
        chooserSubscription?.close()
        chooserSubscription = null
        // Cleared so that after the next onStart nothing is shown until both sources deliver fresh
        // data.
        reactionIds = null
        reactionInfos = null
        view.visibility = View.GONE
        // Stops a fade-in that may still be running after the view has been hidden.
        view.animate().cancel()
        adapter.submitList(listOf())
    }

    /**
     * The callback is closed after each applied reaction. Passing null means nothing is closed.
     */
    fun setMenuCallback(menuCallback: MessageMenuBrick.MenuCallback?) {
        this.menuCallback = menuCallback
    }
}
