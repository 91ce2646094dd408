/*
 * Shows a poll's results as a list in a sheet, with a header that closes the activity and a bottom
 * button that downloads the results. The init block wires clicks and the list; onBrickAttach then
 * collects the poll info flow into the adapter and title, and optionally a chat rights flow that
 * shows or hides the download button. A click launches one download coroutine at a time in
 * brickScope, asking for storage permission first on older Android versions. While the download
 * use case runs, the arrow view shows an animated icon, then reverts to the static one.
 */
package com.yandex.messaging.ui.pollinfo

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.contacts.PermissionState
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.domain.poll.DownloadPollResultsUseCase
import com.yandex.messaging.domain.poll.GetPollInfoUseCase
import com.yandex.messaging.extension.getAnimatedVectorDrawable
import com.yandex.messaging.extension.getDrawableCompat
import com.yandex.messaging.internal.chat.info.settings.domain.GetChatRightsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.BindingBrick
import unnamed.ChatRequests
import unnamed.DrawableResources
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.PollResults as FullPollInfo
import unnamed.ListSheetUi
import unnamed.PermissionUtils
import unnamed.PluralResIds
import unnamed.PollInfoArguments
import unnamed.StringResources

class PollInfoBrick(
    private val activity: Activity,
    private val ui: ListSheetUi,
    private val pollInfoUseCase: GetPollInfoUseCase,
    private val downloadPollResultsUseCase: DownloadPollResultsUseCase,
    private val pollInfoArguments: PollInfoArguments,
    private val pollInfoAdapter: PollInfoAdapter,
    private val permissionManager: PermissionManager,
    private val getChatRightsUseCase: GetChatRightsUseCase,
    private val experimentConfig: ExperimentConfig
) : BindingBrick<ListSheetUi>() {

    /**
     * Both icons are built once and swapped on arrowView: the animated one during a download, the
     * static one otherwise.
     */
    private val animatedIconDrawable: AnimatedVectorDrawableCompat =
        ui.ctx.getAnimatedVectorDrawable(DrawableResources.downloadProgress)
    private val staticIconDrawable: Drawable =
        ui.ctx.getDrawableCompat(DrawableResources.downloadIcon)
    /**
     * Holds the running download so repeated clicks do not start a second one at the same time.
     */
    private var downloadJob: Job? = null

    init {
        ui.headerView.setOnClickListener(::finishActivity)
        ui.bottomView.setOnClickListener(::startDownloadOnClick)
        ui.listView.adapter = pollInfoAdapter
        ui.listView.layoutManager = LinearLayoutManager(activity)
    }

    private fun stopIconAnimation() {
        ui.arrowView.setImageDrawable(staticIconDrawable)
        animatedIconDrawable.stop()
    }

    private fun finishActivity(view: View) {
        activity.finish()
    }

    private fun startDownloadOnClick(view: View) {
        // A click while a download is still active is ignored; a new job starts only when none
        // exists or the last one has finished.
        if (downloadJob == null || !downloadJob!!.isActive) {
            downloadJob?.cancel()
            downloadJob = brickScope.launch {
                // From Android R onward the download runs without a storage permission request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    downloadResults()
                } else {
                    val state = PermissionUtils.checkOrRequestPermission(
                        permissionManager,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        101,
                        StringResources.storagePermissionExplanation
                    )
                    // If the permission is not granted, the job ends without downloading or
                    // changing the icon.
                    if (state == PermissionState.GRANTED) {
                        downloadResults()
                    }
                }
            }
        }
    }

    private fun bindPollInfo(pollInfo: FullPollInfo) {
        pollInfoAdapter.bind(pollInfo)
        val numberOfVotes = pollInfo.results.voteCount
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 1 vote and 5 votes get different wording.
        ui.titleView.text = activity.resources.getQuantityString(
            PluralResIds.pollVoteCount,
            numberOfVotes,
            numberOfVotes
        )
    }

    private suspend fun downloadResults() {
        val chatMessageRef = MessageRef.make(
            pollInfoArguments.chatId,
            pollInfoArguments.messageTimestamp
        )
        val originalMessageRef = makeOriginalMessageRef(pollInfoArguments)
        val useCaseParameters = DownloadPollResultsUseCase.Params(
            chatMessageRef,
            originalMessageRef
        )

        animatedIconDrawable.start()
        ui.arrowView.setImageDrawable(animatedIconDrawable)
        // execute suspends until the download finishes, which keeps the animated icon visible for
        // that whole time.
        downloadPollResultsUseCase.execute(useCaseParameters)
        stopIconAnimation()
    }

    private fun makeOriginalMessageRef(arguments: PollInfoArguments): MessageRef? {
        val chatId = arguments.originalMessageChatId
        val messageId = arguments.originalMessageTimestamp
        // Both values must be present; with a chat id but no timestamp the result is null and no
        // original message is referenced.
        return if (chatId != null && messageId != null) {
            MessageRef.make(chatId, messageId)
        } else {
            null
        }
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Set again on each attach because onBrickDetach clears the adapter.
        ui.listView.adapter = pollInfoAdapter

        // Resets the arrow to the static icon so an animation left from an earlier attach is not
        // shown.
        stopIconAnimation()

        // Each emitted poll result rebinds the list and title, so later updates replace earlier
        // ones.
        pollInfoUseCase.execute(
            GetPollInfoUseCase.Params(
                pollInfoArguments.chatId,
                pollInfoArguments.messageTimestamp,
                pollInfoArguments.originalMessageChatId,
                pollInfoArguments.originalMessageTimestamp,
                15
            )
        ).onEach(::bindPollInfo).launchIn(brickScope)

        if (ExperimentFlags.isChatRightsCheckEnabled(experimentConfig)) {
            getChatRightsUseCase.execute(
                ChatRequests.createExistingChat(pollInfoArguments.chatId)
            ).onEach {
                // The download button and auto scrolling follow the same right, so both change
                // together on each emission.
                ui.bottomView.visibility = if (it.canDownloadPollResults()) View.VISIBLE else View.GONE
                ui.autoScrolling = it.canDownloadPollResults()
            }.launchIn(brickScope)
        } else {
            // With the rights check off, the download button is always shown and auto scrolling is
            // on.
            ui.bottomView.visibility = View.VISIBLE
            ui.autoScrolling = true
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Clearing the adapter here pairs with its reassignment in onBrickAttach.
        ui.listView.adapter = null
    }

    /**
     * Exposes the same ListSheetUi that was passed to the constructor.
     */
    override val binding: ListSheetUi
        get() = ui
}
