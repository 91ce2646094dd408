/*
 * Builds and shows the context menu for one chat message. showMenu creates a ViewBinder and hands
 * it to the menu builder. When bind runs with a view contract, it adds the fixed items chosen by
 * the caller's flags, starts the title and link-preview subscriptions and tracks the chat's
 * rate-limit wait. If a local message reference is present, GetMessageMenuUseCase observes the
 * menu state and calls a MessageMenuActions object, which adds or clears each item that depends on
 * that state. A tap on most items reports to MessageMenuReporter and then forwards to
 * MessageMenuCallback, and the Subscription returned by bind closes everything bind opened.
 */
package com.yandex.messaging.internal.view.messagemenu

import android.text.SpannableString
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.internal.GetMessageMenuUseCase
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageMenuActions
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.authorized.chat.GetRateLimitUseCase
import com.yandex.messaging.internal.urlpreview.GetUrlPreviewUseCase
import com.yandex.messaging.internal.view.messagemenu.MessageMenuHolder.MessageMenuViewContract
import java.util.concurrent.atomic.AtomicLong
import unnamed.AvatarCacheProvider
import unnamed.ChatViewConfig
import unnamed.CloseableDelegate
import unnamed.DeleteCommand
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.MessageShareInfo
import unnamed.Subscription
import unnamed.UrlPreviewParams

/**
 * deleteCommand may be null; in that case the delete item is cleared every time the menu state is
 * applied, so deletion is never offered.
 */
class MessageMenuPresenter internal constructor(
    private val messageObservable: SpannableMessageObservable,
    private val rateLimitUseCase: GetRateLimitUseCase,
    private val deleteCommand: DeleteCommand?,
    private val messageMenuUseCase: GetMessageMenuUseCase,
    private val chatRequest: ChatRequest,
    private val textFormatter: AvatarCacheProvider,
    private val urlPreviewUseCase: GetUrlPreviewUseCase,
    private val menuBuilder: MessageMenuComponent.Builder,
    private val reporter: MessageMenuReporter,
    private val chatViewConfig: ChatViewConfig,
    private val experimentConfig: ExperimentConfig
) {
    /**
     * The boolean flags fix the items that do not depend on menu state. With a null messageRef,
     * only those items, the title and the rate-limit subscription are set up, and no state-driven
     * items appear. The menu is built from the binder and the local ref and shown, and only then
     * is the opening reported with the chat key.
     */
    fun showMenu(
        callback: MessageMenuCallback,
        messageText: CharSequence,
        messageRef: LocalMessageRef?,
        canCopy: Boolean,
        canShare: Boolean,
        canSelect: Boolean,
        canDownload: Boolean,
        canHide: Boolean,
        canRevote: Boolean
    ) {
        val binder =
            object : MessageMenuHolder.ViewBinder {
                // Remaining rate-limit wait; retry is offered only while it is zero.
                private val waitFor = AtomicLong()

                // Called with the view contract of the built menu; the returned Subscription must
                // be closed to stop the preview, rate-limit and menu-state subscriptions this call
                // opens.
                override fun bind(viewContract: MessageMenuViewContract): Subscription {
                    val previewRef = PreviewSubscriptions(messageText.toString(), viewContract)
                    // Each update replaces the stored wait, and `!!` makes a null update throw.
                    // retry reads the value only when it is called, so a wait that ends later
                    // changes nothing until the menu state calls retry again.
                    val waitForSub = rateLimitUseCase.subscribe(chatRequest) { waitFor.set(it!!) }

                    // Each flag either installs a click handler or passes null, which tells the
                    // contract there is no such item; the same pattern repeats for hide, copy,
                    // share, select and revote.
                    if (canDownload) {
                        viewContract.addDownloadItem {
                            reporter.reportMenuItemTap(MessageMenuReporter.Item.DOWNLOAD)
                            // The download item always passes false as the open argument.
                            callback.onDownload(false)
                        }
                    } else {
                        viewContract.addDownloadItem(null)
                    }

                    if (canHide) {
                        viewContract.addHideItem {
                            reporter.reportMenuItemTap(MessageMenuReporter.Item.HIDE)
                            callback.onHide()
                        }
                    } else {
                        viewContract.addHideItem(null)
                    }

                    if (canCopy) {
                        viewContract.addCopyItem {
                            reporter.reportMenuItemTap(MessageMenuReporter.Item.COPY)
                            callback.onCopy()
                        }
                    } else {
                        viewContract.addCopyItem(null)
                    }

                    if (canShare) {
                        viewContract.addShareItem {
                            reporter.reportMenuItemTap(MessageMenuReporter.Item.SHARE)
                            callback.onShare()
                        }
                    } else {
                        viewContract.addShareItem(null)
                    }

                    if (canSelect) {
                        viewContract.addSelectItem {
                            reporter.reportMenuItemTap(MessageMenuReporter.Item.SELECT)
                            callback.onSelect()
                        }
                    } else {
                        viewContract.addSelectItem(null)
                    }

                    if (canRevote) {
                        viewContract.addRevoteItem {
                            reporter.reportMenuItemTap(MessageMenuReporter.Item.REVOTE)
                            callback.onRevote()
                        }
                    } else {
                        viewContract.addRevoteItem(null)
                    }

                    // The state subscription exists only when there is a local ref to observe, so
                    // the cleanup lambda differs between the two branches.
                    return if (messageRef != null) {
                        // observeMenu receives the actions object and calls its methods as the
                        // menu state for this message is resolved; those calls add or clear the
                        // state-driven items on this same view contract.
                        val stateSub =
                            messageMenuUseCase.observeMenu(
                                chatRequest,
                                messageRef,
                                menuActions(callback, messageRef, viewContract, waitFor)
                            )
                        // Closes all three subscriptions opened in this bind, so no preview, state
                        // or rate-limit callback keeps writing to the contract after unbinding.
                        Subscription {
                            previewRef.close()
                            stateSub.close()
                            waitForSub.close()
                        }
                    } else {
                        Subscription {
                            previewRef.close()
                            waitForSub.close()
                        }
                    }
                }
            }
        // The built component supplies the menu; the binder is used when the menu binds its view.
        val menu = menuBuilder.withSource(binder).withLocalRef(messageRef).build().messageMenu
        menu.show()
        reporter.reportMenuOpened(chatRequest.chatKey())
    }

    /**
     * Returns the actions that turn menu state into items. It captures the view contract and the
     * shared wait counter from bind, and it keeps the local messageRef for the report, cancel and
     * retry items. A method that receives a null reference or a false flag clears its item, so
     * later state updates can remove items as well as add them.
     */
    private fun menuActions(
        callback: MessageMenuCallback,
        messageRef: LocalMessageRef,
        viewContract: MessageMenuViewContract,
        waitFor: AtomicLong
    ): MessageMenuActions {
        return object : MessageMenuActions {
            /**
             * The saved-messages item forwards straight to the callback and reports no tap.
             */
            override fun addToSavedMessages(messageRef: ServerMessageRef?, canAddedToSavedMessages: Boolean) {
                if (messageRef == null || canAddedToSavedMessages == false) {
                    viewContract.addFavoriteItem(null)
                } else {
                    viewContract.addFavoriteItem {
                        callback.addToSavedMessages(messageRef)
                    }
                }
            }

            override fun threadShow(messageRef: ServerMessageRef?) {
                if (messageRef == null) {
                    viewContract.addThreadShowItem(null)
                } else {
                    viewContract.addThreadShowItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.THREAD_SHOW
                        )
                        callback.onThreadShow(messageRef)
                    }
                }
            }

            override fun forward(messageRef: ServerMessageRef?) {
                // Forward needs both a server reference and forwarding enabled in the chat view
                // config.
                if (messageRef == null || !chatViewConfig.isForwardEnabled()) {
                    viewContract.addForwardItem(null)
                } else {
                    viewContract.addForwardItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.FORWARD
                        )
                        callback.onForward(messageRef)
                    }
                }
            }

            override fun edit(serverMessageRef: ServerMessageRef?) {
                // Editing needs a server reference and write permission in the chat view config;
                // reply applies the same rule.
                if (serverMessageRef == null || !chatViewConfig.canWrite()) {
                    viewContract.addEditItem(null)
                } else {
                    viewContract.addEditItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.EDIT
                        )
                        callback.onEdit(serverMessageRef)
                    }
                }
            }

            override fun reply(messageRef: ServerMessageRef?) {
                if (messageRef == null || !chatViewConfig.canWrite()) {
                    viewContract.addReplyItem(null)
                } else {
                    viewContract.addReplyItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.REPLY
                        )
                        callback.onReply(messageRef)
                    }
                }
            }

            /**
             * Shown only when the sharing experiment flag is on, the data allows sharing in chat,
             * the config enables it and the data carries a server reference. Any failed check
             * clears the item. This tap reports nothing to the reporter.
             */
            override fun shareInChat(data: MessageShareInfo) {
                if (!ExperimentFlags.isMessageSharingEnabled(experimentConfig)) {
                    viewContract.addSelectAllItem(null)
                } else {
                    val serverMessage =
                        if (data.canShareInChat() && chatViewConfig.isShareInChatEnabled()) {
                            data.serverMessageRef()
                        } else {
                            null
                        }
                    if (serverMessage == null) {
                        viewContract.addSelectAllItem(null)
                    } else {
                        viewContract.addSelectAllItem {
                            callback.onShareInChat(serverMessage)
                        }
                    }
                }
            }

            /**
             * Gated like shareInChat, but on canOpenOnline; it also checks the config's
             * share-in-chat switch, and it reports no tap.
             */
            override fun openOnline(data: MessageShareInfo) {
                if (!ExperimentFlags.isMessageSharingEnabled(experimentConfig)) {
                    viewContract.addReportItem(null)
                } else {
                    val serverMessage =
                        if (data.canOpenOnline() && chatViewConfig.isShareInChatEnabled()) {
                            data.serverMessageRef()
                        } else {
                            null
                        }
                    if (serverMessage == null) {
                        viewContract.addReportItem(null)
                    } else {
                        viewContract.addReportItem {
                            callback.onOpenOnline(serverMessage)
                        }
                    }
                }
            }

            /**
             * Uses the captured local reference rather than a server one, so a message can be
             * reported whether or not it has a server ref. isChannel is passed through to the
             * callback.
             */
            override fun report(canBeReported: Boolean, isChannel: Boolean) {
                if (canBeReported) {
                    viewContract.addReportItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.REPORT
                        )
                        callback.onReport(messageRef, isChannel)
                    }
                } else {
                    viewContract.addReportItem(null)
                }
            }

            override fun clear() {
            }

            /**
             * A null author id clears the block item; otherwise that id goes to the callback.
             */
            override fun blockAuthor(author: String?) {
                if (author == null) {
                    viewContract.addBlockItem(null)
                } else {
                    viewContract.addBlockItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.BLOCK
                        )
                        callback.onBlockAuthor(author)
                    }
                }
            }

            /**
             * All three must hold: a non-null link, copy-link enabled in the config, and
             * canBeShared true.
             */
            override fun copyLink(link: String?, canBeShared: Boolean) {
                if (link == null || !chatViewConfig.isCopyLinkEnabled() || canBeShared == false) {
                    viewContract.addCopyLinkItem(null)
                } else {
                    viewContract.addCopyLinkItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.COPY_LINK
                        )
                        callback.onCopyLink(link)
                    }
                }
            }

            /**
             * Any non-null server reference enables pinning; no config check applies.
             */
            override fun pin(serverMessageRef: ServerMessageRef?) {
                if (serverMessageRef == null) {
                    viewContract.addPinItem(null)
                } else {
                    viewContract.addPinItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.PIN
                        )
                        callback.onPin(serverMessageRef)
                    }
                }
            }

            /**
             * A null state or a disabled config clears the item and passes false as its state.
             * Otherwise the tap inverts the current state; for example, with isStarred = true it
             * reports STARRED_UNSET and calls onStarredChange(false).
             */
            override fun starred(isStarred: Boolean?) {
                if (isStarred == null || !chatViewConfig.isStarredEnabled()) {
                    viewContract.setStarredItem(null, false)
                } else {
                    viewContract.setStarredItem({
                        if (isStarred) {
                            reporter.reportMenuItemTap(MessageMenuReporter.Item.STARRED_UNSET)
                        } else {
                            reporter.reportMenuItemTap(MessageMenuReporter.Item.STARRED_SET)
                        }
                        callback.onStarredChange(!isStarred)
                    }, isStarred)
                }
            }

            /**
             * Both a server reference and a non-null deleteCommand are needed; the command is
             * passed to the callback along with the reference.
             */
            override fun delete(
                messageRef: ServerMessageRef?,
                behaviour: MessageMenuActions.MessageActionsBehaviour
            ) {
                if (messageRef == null || deleteCommand == null) {
                    viewContract.addDeleteItem(null)
                } else {
                    viewContract.addDeleteItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.DELETE
                        )
                        callback.onDelete(deleteCommand, messageRef)
                    }
                }
            }

            /**
             * Cancel acts on the local reference captured by menuActions, not on a server
             * reference.
             */
            override fun cancel(canBeCanceled: Boolean) {
                if (canBeCanceled == false) {
                    viewContract.addCancelItem(null)
                } else {
                    viewContract.addCancelItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.CANCEL
                        )
                        callback.onCancel(messageRef)
                    }
                }
            }

            /**
             * Retry needs both canRetry and a stored wait of zero. For example, a wait of 5 hides
             * the item even when canRetry is true, until a later state update calls this again
             * after the wait returns to 0.
             */
            override fun retry(canRetry: Boolean) {
                if (canRetry && waitFor.get() == 0L) {
                    viewContract.addRetryItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.RETRY
                        )
                        callback.onRetry(messageRef)
                    }
                } else {
                    viewContract.addRetryItem(null)
                }
            }

            /**
             * Thread reply needs only a non-null server reference.
             */
            override fun threadReply(messageRef: ServerMessageRef?) {
                if (messageRef == null) {
                    viewContract.addThreadReplyItem(null)
                } else {
                    viewContract.addThreadReplyItem {
                        this@MessageMenuPresenter.reporter.reportMenuItemTap(
                            MessageMenuReporter.Item.THREAD_REPLY
                        )
                        callback.onThreadReply(messageRef)
                    }
                }
            }

            /**
             * Passes the reference and count straight to the view contract, with no null check
             * here.
             */
            override fun setPublicReactions(publicReactionsMessageReference: ServerMessageRef?, publicReactionsCount: Int) {
                viewContract.setPublicReactions(publicReactionsMessageReference, publicReactionsCount)
            }
        }
    }

    /**
     * Receives the menu's item taps. Items that depend on menu state pass a server reference,
     * report, cancel and retry pass the local reference, and the fixed items from the showMenu
     * flags take no message argument.
     */
    interface MessageMenuCallback {
        fun onOpenOnline(serverMessage: ServerMessageRef)

        fun onShareInChat(serverMessage: ServerMessageRef)

        fun onReply(messageRef: ServerMessageRef)

        fun onEdit(messageRef: ServerMessageRef)

        fun onForward(messageRef: ServerMessageRef)

        fun onThreadShow(messageRef: ServerMessageRef)

        fun onReport(messageRef: LocalMessageRef, isChannel: Boolean)

        fun onBlockAuthor(authorId: String)

        fun onDelete(deleteCommand: DeleteCommand, ref: ServerMessageRef)

        fun onStarredChange(isStarred: Boolean)

        fun onPin(messageRef: ServerMessageRef)

        fun onCopyLink(link: String)

        fun onShare()

        fun onSelect()

        /**
         * The presenter always calls this with false.
         */
        fun onDownload(open: Boolean)

        fun onCopy()

        fun onRevote()

        fun onHide()

        fun onCancel(messageRef: LocalMessageRef)

        fun onRetry(messageRef: LocalMessageRef)

        fun onThreadReply(messageRef: ServerMessageRef)

        fun addToSavedMessages(messageRef: ServerMessageRef)
    }

    /**
     * Holds the two title subscriptions for one bind. It uses the presenter's preview use case,
     * text formatter and message observable, which is why it is an inner class. close() only sets
     * both properties to null; what happens to the old values is up to CloseableDelegate.
     */
    private inner class PreviewSubscriptions(
        messageText: String?,
        viewContract: MessageMenuViewContract
    ) : Subscription {
        private var urlSubscription by CloseableDelegate<Subscription?>()
        private var mentionsSubscription by CloseableDelegate<Subscription?>()

        override fun close() {
            urlSubscription = null
            mentionsSubscription = null
        }

        init {
            // Null, empty or whitespace-only text, for example "   ", becomes null, so no preview
            // request or title is set up and both properties stay unset.
            val text = messageText?.takeIf { it.isNotBlank() }
            if (text != null) {
                // The preview result arrives through the callback and may replace the title shown
                // from the message text.
                urlSubscription =
                    urlPreviewUseCase.perform(UrlPreviewParams(text, true)) { data -> applyPreviewTitle(viewContract, data) }
                // The plain formatted text is shown first. The spannable that setTitleText returns
                // is then given to the message observable, which updates it with the default span
                // creator.
                val formattedText = textFormatter.formatPlain(text)
                val builder = viewContract.setTitleText(SpannableString.valueOf(formattedText))
                mentionsSubscription =
                    messageObservable.subscribe(builder, SpannableMessageObservable.defaultSpanCreator)
            }
        }

        /**
         * Replaces the title only when the response has both a preview and a title; otherwise the
         * text-based title stays.
         */
        private fun applyPreviewTitle(viewContract: MessageMenuViewContract, data: GetUrlPreviewResponse) {
            data.preview?.title?.let { viewContract.setTitle(it) }
        }
    }
}
