/*
 * Shows one poll answer: its title, vote count, percentage, progress bar and the list of voters.
 * Voters come from `PollVotersDataSource` through `PollVotersAdapter`, while the answer figures
 * come from a `GetPollInfoUseCase` flow. That flow is collected in `brickScope` from attach onward
 * and rebinds every header view on each emission. Adapter loading is started on attach and stopped
 * on detach, so the two calls stay paired across repeated attach/detach cycles.
 */
package com.yandex.messaging.ui.polloptioninfo

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.messaging.domain.poll.GetPollInfoUseCase
import com.yandex.messaging.domain.poll.PollAnswer
import com.yandex.messaging.internal.authorized.UserComponentBinder as UserScopeBridge
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.CoroutineScopeFactory
import unnamed.PollOptionInfoArguments
import unnamed.PollOptionInfoBrickUi
import unnamed.PollResults
import unnamed.PollVotersAdapter
import com.yango.driver.beta.R
import unnamed.UiBrick
import unnamed.asString

internal class PollOptionInfoBrick(
    override val ui: PollOptionInfoBrickUi,
    private val activity: Activity,
    private val getPollInfoUseCase: GetPollInfoUseCase,
    private val arguments: PollOptionInfoArguments,
    avatarLoader: MessengerAvatarLoader,
    userScopeBridge: UserScopeBridge,
    coroutineScopes: CoroutineScopeFactory
) : UiBrick<PollOptionInfoBrickUi>() {

    /**
     * The poll id string and `answerId` both come from the same arguments, so the voter list
     * always belongs to the option shown in the header.
     */
    private val votersDataSource = PollVotersDataSource(
        dispatchers = coroutineScopes,
        pollId = arguments.asString(),
        answerId = arguments.answerId,
        userScopeBridge = userScopeBridge
    )

    private val adapter = PollVotersAdapter(
        pollVotersDataSource = votersDataSource,
        avatarLoader = avatarLoader,
        coroutineScopes = coroutineScopes
    )

    /**
     * The list is set up once at construction with a vertical `LinearLayoutManager`, before any
     * attach, so data arriving later has a layout to go into.
     */
    init {
        ui.closeButton().setOnClickListener {
            onCloseClicked(it)
        }
        ui.votersList().adapter = adapter
        ui.votersList().layoutManager = LinearLayoutManager(activity)
    }

    private fun onCloseClicked(view: View) {
        activity.finish()
    }

    private fun updateProgress(answer: PollAnswer) {
        // Percent is stored as 0–100 but the progress view takes a fraction, for example 37
        // becomes 0.37f.
        val percent = answer.percent.toFloat() / 100
        ui.progressView().setProgress(percent, true)
    }

    private fun updateTitle(answer: PollAnswer) {
        ui.titleView().text = answer.title
    }

    /**
     * Every view is refreshed from the same `PollAnswer`, picked by `arguments.answerId`, so a
     * repeated emission keeps the count, title, bar and percent consistent.
     */
    private fun bindPollInfo(pollInfo: PollResults) {
        val answer = pollInfo.createAnswer(arguments.answerId)
        updateVotersCount(answer)
        updateTitle(answer)
        updateProgress(answer)
        updateCounts(answer)
    }

    private fun updateCounts(answer: PollAnswer) {
        ui.countView().text = answer.votesCount.toString()
        // The percent is not computed here; the answer's value is passed into the format string as
        // is.
        ui.percentView().text = activity.getString(R.string.messenger_poll_votes_percent, answer.percent)
    }

    /**
     * `votesCount` is passed twice: first to choose the plural form, for example the "one" form
     * for 1 in English, and second as the number formatted into the text.
     */
    private fun updateVotersCount(answer: PollAnswer) {
        ui.votersCountView().text = activity.resources.getQuantityString(
            R.plurals.voyager_poll_voters_count,
            answer.votesCount,
            answer.votesCount
        )
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        val params = GetPollInfoUseCase.Params(
            arguments.chatId,
            arguments.messageTimestamp,
            arguments.originalMessageChatId,
            arguments.originalMessageTimestamp,
            1
        )

        // Voter loading starts alongside the results flow, and `launchIn(brickScope)` ties the
        // collection to the brick's scope instead of holding an explicit job.
        adapter.startLoading()
        getPollInfoUseCase.execute(params)
            .onEach { bindPollInfo(it) }
            .launchIn(brickScope)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        adapter.stopLoading()
    }
}
