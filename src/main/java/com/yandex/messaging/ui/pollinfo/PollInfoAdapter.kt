/*
 * Feeds a RecyclerView with a poll's results: row 0 shows the poll title, and each later row shows
 * one answer. An answer row shows its text, vote count, percentage, a progress bar and a tag for
 * each listed voter. bind converts PollResults into PollAnswer items, stores the title and list,
 * and asks for a refresh. Voter avatars load in coroutines on one lazily created scope shared by
 * all rows. Each row cancels its pending loads and drops its tags in reset, which runs on rebind
 * and on recycle. Tapping an answer row opens per-option info built from that answer's id and the
 * chat and message identifiers in pollInfoArguments.
 */
package com.yandex.messaging.ui.pollinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.domain.poll.PollAnswer
import com.yandex.messaging.internal.avatar.AvatarRequest
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.views.AnimatedProgressView
import kotlin.math.round
import kotlinx.coroutines.launch
import unnamed.CancellableCall
import unnamed.ChatSource
import unnamed.CoroutineScopeFactory
import unnamed.DisplayUtils
import unnamed.OpenPollInfoDelegate
import unnamed.PollInfoArguments
import unnamed.PollOptionInfoArguments
import unnamed.PollResults
import com.yango.driver.beta.R
import unnamed.Assertions
import unnamed.cancellableCall

class PollInfoAdapter(
    private val avatarLoader: MessengerAvatarLoader,
    private val coroutineScopes: CoroutineScopeFactory,
    private val openPollInfoDelegate: OpenPollInfoDelegate,
    private val pollInfoArguments: PollInfoArguments
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The ordinals serve as view type ints: Title is 0 and PollItem is 1.
         */
        private enum class ItemType {
            Title, PollItem
        }
    }

    private lateinit var pollInfo: PollResults
    /**
     * Created on the first avatar load, then shared by every answer row of this adapter.
     */
    private val coroutineScope by lazy { coroutineScopes.createScope() }
    private var title: String = ""
    /**
     * Holds answers in display order. Adapter position p shows answers[p - 1].
     */
    private val answers = mutableListOf<PollAnswer>()

    inner class PollAnswerViewHolder(
        view: View,
        private val onClickListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val progressView: AnimatedProgressView =
            view.findViewById(R.id.chat_create_poll_answer_progress)!!
        private val answerText: TextView = view.findViewById(R.id.chat_create_poll_answer_title)!!
        private val votesText: TextView = view.findViewById(R.id.chat_create_poll_answer_votes)!!
        private val percentText: TextView = view.findViewById(R.id.chat_create_poll_answer_percent)!!
        // Created on first need and reused by this row for every later binding.
        private var overflowView: TextView? = null
        private val tagsLayout: FlexboxLayout by lazy {
            view.findViewById(R.id.chat_create_poll_answer_users)!!
        }

        // Grows to the largest voter count this row has shown. Views are reused by index, so a
        // rebind inflates only the views it lacks.
        private val tagViews = mutableListOf<View>()
        private val tagJobs = mutableListOf<CancellableCall>()

        // -1 marks a row with no bound answer. reset sets it, and clicks are ignored while it
        // holds.
        private var answerId: Int = -1

        init {
            view.setOnClickListener { onItemClick() }
        }

        private fun createOverflowView(): TextView {
            return LayoutInflater.from(itemView.context).inflate(
                R.layout.msg_b_chat_create_poll_users_overflow,
                tagsLayout,
                false
            ) as TextView
        }

        private fun createTagView(): View {
            return LayoutInflater.from(itemView.context).inflate(
                R.layout.msg_b_chat_create_poll_user,
                tagsLayout,
                false
            )
        }

        private fun onItemClick() {
            // With assertions enabled, a tap on an unbound row reports a failure. In every case no
            // listener is called.
            if (!Assertions.isDisabled() && answerId == -1) {
                Assertions.fail("answer id not presented")
            }
            if (answerId == -1) return
            onClickListener(answerId)
        }

        private fun bindTagView(view: View, user: ReducedUserInfo): CancellableCall {
            view.findViewById<TextView>(R.id.chat_create_poll_answer_user_name)!!.text =
                user.displayName
            // The avatar is fetched off the binding path, and the image is set only when the load
            // returns. Cancelling the returned call in reset stops a load started for an earlier
            // binding.
            val job = coroutineScope.launch {
                val image = view.findViewById<ImageView>(R.id.chat_create_poll_answer_user_image)!!
                val request = AvatarRequest.create(
                    user.avatarId, DisplayUtils.dpToPxInt(28), user.displayName ?: "", user.userId
                )
                val bitmap = avatarLoader.load(request).bitmap
                image.setImageBitmap(bitmap)
            }
            return cancellableCall {
                job.cancel()
            }
        }

        private fun bindTags(answer: PollAnswer) {
            answer.users.forEachIndexed { index, user ->
                val view = tagViews.getOrNull(index) ?: createTagView().also { tagViews.add(it) }
                tagJobs.add(bindTagView(view, user))
                // reset removes all tags first, so a reused view has no parent when it is added
                // again.
                tagsLayout.addView(view)
            }
            // Voters not listed by name are summarized in a single overflow tag.
            val rest = answer.votesCount - answer.users.size
            // Example: 7 votes with 3 named users gives rest = 4, so the tag shows the "more" text
            // with 4. When every voter is listed, rest is 0 and no tag is added.
            if (rest > 0) {
                val restView = overflowView ?: createOverflowView().also { overflowView = it }
                restView.text = itemView.context.getString(R.string.msg_chat_create_poll_more, rest)
                tagsLayout.addView(restView)
            }
        }

        // Keeps the cached tag and overflow views for reuse, but detaches them and cancels every
        // pending avatar load.
        fun reset() {
            answerId = -1
            tagJobs.forEach { it.cancel() }
            tagJobs.clear()
            tagsLayout.removeAllViews()
        }

        fun bind(item: PollAnswer) {
            // Clears the previous answer's tags and loads before the new ones are added.
            reset()
            answerId = item.id
            answerText.text = item.title
            percentText.text = itemView.context.resources.getString(
                R.string.msg_poll_info_percent_votes, item.percent
            )
            votesText.text = item.votesCount.toString()
            // Rounds the percent to a whole number, then scales it to a fraction, so 33.4 becomes
            // 33 and then 0.33.
            progressView.setProgress(round(item.percent.toFloat()) / 100, false)
            bindTags(item)
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.chat_create_poll_title)!!

        fun bindTitle(title: String) {
            titleView.text = title
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is the title, answers follow it.
        when (holder) {
            is TitleViewHolder -> {
                holder.bindTitle(title)
            }
            is PollAnswerViewHolder -> {
                // Shifts by one for the title row, so position 1 binds answers[0].
                holder.bind(answers[position - 1])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the Title ordinal gets a title row. Any other view type gets an answer row.
        return if (viewType == ItemType.Title.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.msg_b_chat_create_poll_title, parent, false
            )
            TitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.msg_b_chat_create_poll_answer, parent, false
            )
            // The row reports its answer id to openPollInfo when tapped.
            PollAnswerViewHolder(view, ::openPollInfo)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Resetting here cancels avatar loads for a row that is leaving the screen, so none finish
        // into a view that is about to be rebound.
        if (holder is PollAnswerViewHolder) {
            holder.reset()
        }
    }

    fun bind(pollInfo: PollResults) {
        this.pollInfo = pollInfo
        val items = mutableListOf<PollAnswer>()
        // Only the index is used. createAnswer builds each PollAnswer from the results, keeping
        // their order.
        pollInfo.answers.forEachIndexed { index, _ ->
            val answer = pollInfo.createAnswer(index)
            items.add(answer)
        }
        setTitle(pollInfo.pollTitle)
        setAnswers(items)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ItemType.Title.ordinal else ItemType.PollItem.ordinal
    }

    /**
     * One extra item for the title, so an empty poll still shows one row.
     */
    override fun getItemCount() = answers.size + 1

    private fun setTitle(title: String) {
        this.title = title
        // The title row is refreshed here, and setAnswers then refreshes every row anyway.
        notifyItemChanged(0)
    }

    private fun setAnswers(items: List<PollAnswer>) {
        answers.clear()
        answers.addAll(items)
        // The list is replaced wholesale, so every position is invalidated.
        notifyDataSetChanged()
    }

    private fun openPollInfo(answerId: Int) {
        // Reuses this screen's chat and message identifiers and adds the tapped answer id. The
        // source is marked as the poll-info screen.
        val arguments = PollOptionInfoArguments(
            source = ChatSource.PollInfo,
            chatId = pollInfoArguments.chatId,
            messageTimestamp = pollInfoArguments.messageTimestamp,
            originalMessageChatId = pollInfoArguments.originalMessageChatId,
            originalMessageTimestamp = pollInfoArguments.originalMessageTimestamp,
            answerId = answerId
        )
        openPollInfoDelegate.openPollInfo(arguments)
    }
}
