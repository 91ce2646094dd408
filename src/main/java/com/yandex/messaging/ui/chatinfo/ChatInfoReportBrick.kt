/*
 * Shows a "report chat" row only while the can-report flow says the chat may be reported, and
 * hides it otherwise. Each can-report value cancels the previous metadata collection and, when
 * true, starts a new one that shows the row and binds its click to that metadata. A tap first
 * offers the metadata's complain URIs to the URI handler and opens a two-button report dialog only
 * when no URI is accepted.
 */
package com.yandex.messaging.ui.chatinfo

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView

import com.yandex.bricks.BaseBrick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.domain.GetCanReportChatUseCase
import com.yandex.messaging.domain.MetadataInteractor
import com.yandex.dsl.views.onClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import unnamed.ChatActions
import unnamed.ChatCreateLayout
import unnamed.IntentProvider
import unnamed.IntentUriHandler
import unnamed.OptionsDialog
import unnamed.MessengerViewIds
import unnamed.StringResources

internal class ChatInfoReportBrick(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val chatActions: ChatActions,
    private val metadataInteractor: MetadataInteractor,
    private val messengerUriHandler: IntentUriHandler,
    private val returnIntentProvider: IntentProvider,
    private val getCanReportChatUseCase: GetCanReportChatUseCase
) : BaseBrick() {

    private val view = inflate(activity, ChatCreateLayout.msg_b_chat_create)
    private val reportText = view.requireViewById<TextView>(MessengerViewIds.report_create_chat)
    /**
     * Holds the single inner metadata collection so it can be cancelled whenever a new can-report
     * value arrives, leaving at most one running.
     */
    private var metadataJob: Job? = null

    override fun getBrickView(): View = view

    override fun onBrickAttach() {
        super.onBrickAttach()

        // Stays hidden until a true can-report value arrives and metadata has been emitted at
        // least once.
        view.visibility = View.GONE
        getCanReportChatUseCase.getCanReportChat(chatRequest)
            .onEach { canReport ->
                metadataJob?.cancel()
                metadataJob = null
                if (!canReport) {
                    view.visibility = View.GONE
                    return@onEach
                }

                // Collected in brickScope, so this collection ends along with the brick's scope or
                // when the next can-report value arrives.
                metadataJob = metadataInteractor.getChatMetadata(chatRequest)
                    .onEach { meta ->
                        view.visibility = View.VISIBLE
                        // The click is rebound on every metadata emission, each time with that
                        // emission's metadata.
                        reportText.onClick { handleComplainActions(meta) }
                    }
                    .launchIn(brickScope)
            }
            .launchIn(brickScope)
    }

    // Falls back to the report dialog when none of the complain URIs can be handled.
    private fun handleComplainActions(metadata: Metadata?) {
        // firstOrNull stops at the first URI for which handleResultUri returns true, so later URIs
        // are never tried. A null metadata, a null or empty complainAction, or a list where every
        // URI is rejected all yield null.
        val resolvedUri = metadata?.complainAction?.firstOrNull { uri ->
            val parsed = Uri.parse(uri)
            messengerUriHandler.handleResultUri(parsed, returnIntentProvider.get())
        }
        if (resolvedUri == null) {
            showReportDialog()
        }
    }

    private fun showReportDialog() {
        // The positive button ends in report(0) and the negative button in report(1).
        OptionsDialog.Builder(activity)
            .positiveButton(StringResources.msg_chat_report_bad_dialog_yes) { chooseFirstOption() }
            .negativeButton(StringResources.msg_chat_report_bad_dialog_no) { chooseSecondOption() }
            .message(StringResources.msg_chat_report_bad_dialog_message)
            .build()
            .show()
    }

    private fun chooseFirstOption() {
        chatActions.report(0)
    }

    private fun chooseSecondOption() {
        chatActions.report(1)
    }

}
