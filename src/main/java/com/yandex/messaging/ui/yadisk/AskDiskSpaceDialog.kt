/*
 * Shows a bottom sheet for an upload that failed with a disk space error, and lets the user resend
 * or cancel the pending message. `show` fills in the title, the message, an optional help hint and
 * an icon, and stores the chat request and `linkUrl`. It then launches a main-thread coroutine
 * that looks up file names and sizes on the IO dispatcher. Both buttons act on the stored request
 * and `linkUrl`, then call `close`. `close` dismisses the sheet, clears `linkUrl` and cancels
 * pending lookups.
 */
package com.yandex.messaging.ui.yadisk

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.dsl.views.onClick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.pending.OutgoingAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Assertions
import unnamed.ChatActions2
import unnamed.ChatCreateLayout
import unnamed.ContentResolverHelper
import unnamed.CoroutineDispatchers
import unnamed.DrawableResources
import unnamed.FileSizeFormatter
import unnamed.MessengerNavigator
import unnamed.PluralResIds
import unnamed.MessengerViewIds
import unnamed.Styles
import unnamed.UploadErrorHint
import unnamed.YaDiskSpaceError
import unnamed.setVisible

class AskDiskSpaceDialog(
    private val activity: Activity,
    private val router: MessengerNavigator,
    private val dispatchers: CoroutineDispatchers,
    private val actions: ChatActions2
) {
    /**
     * Set by `show` and never cleared. Before the first `show`, button taps return without acting
     * and without closing.
     */
    private var chatRequest: ChatRequest? = null
    private val theme = Styles.bottomSheetDialogTheme
    private val dialog = BottomSheetDialog(activity, theme).apply {
        setContentView(ChatCreateLayout.askDiskSpaceDialog)
        setCanceledOnTouchOutside(true)
    }

    private val sizeFormatter = FileSizeFormatter(activity)

    /**
     * Runs on the main dispatcher so the coroutine can write to views. `close` cancels only the
     * children, so the same scope serves every later `show`.
     */
    private val scope = CoroutineScope(dispatchers.main())
    /**
     * Lazy, so each icon drawable is loaded only once it is first needed.
     */
    private val fileDrawable: Drawable by lazy {
        activity.resources.getDrawable(DrawableResources.fileIcon, activity.theme)
    }
    private val diskDrawable: Drawable by lazy {
        activity.resources.getDrawable(DrawableResources.diskIcon, activity.theme)
    }

    //views
    private val errorView: TextView = dialog.findViewById(MessengerViewIds.hintButton) ?: throw IllegalStateException("view not found")
    /**
     * Each view is looked up once, at construction. A missing id throws, so the dialog cannot be
     * built without its full layout.
     */
    private val send: View = dialog.findViewById(MessengerViewIds.sendButton) ?: throw IllegalStateException("view not found")
    private val cancel: View = dialog.findViewById(MessengerViewIds.cancelButton) ?: throw IllegalStateException("view not found")
    private val fileNameView: TextView = dialog.findViewById(MessengerViewIds.fileName) ?: throw IllegalStateException("view not found")
    private val fileSizeView: TextView = dialog.findViewById(MessengerViewIds.fileSize) ?: throw IllegalStateException("view not found")
    private val iconView: ImageView = dialog.findViewById(MessengerViewIds.icon) ?: throw IllegalStateException("view not found")
    private val titleView: TextView = dialog.findViewById(MessengerViewIds.title) ?: throw IllegalStateException("view not found")
    private val messageView: TextView = dialog.findViewById(MessengerViewIds.message) ?: throw IllegalStateException("view not found")

    /**
     * Message id of the failed local message, wrapped in `LocalMessageRef` by both buttons. It is
     * null whenever `close` has run.
     */
    var linkUrl: String? = null
        private set

    init {
        send.onClick {
            Assertions.assertNotNull(linkUrl)
            // With no stored request the tap returns before `close`, so the sheet stays open.
            val request = chatRequest ?: return@onClick
            // A null `linkUrl` skips the action, but the sheet still closes.
            linkUrl?.let {
                actions.resendMessage(
                    request,
                    LocalMessageRef.ofMessageId(it)
                )
            }
            close()
        }
        cancel.onClick {
            Assertions.assertNotNull(linkUrl)
            val request = chatRequest ?: return@onClick
            linkUrl?.let {
                actions.cancelMessage(
                    request,
                    LocalMessageRef.ofMessageId(it)
                )
            }
            close()
        }
    }

    fun close() {
        dialog.dismiss()
        linkUrl = null
        // Stops unfinished size lookups, so a late result cannot write into the views of a later
        // `show`.
        scope.coroutineContext.cancelChildren()
    }

    @SuppressLint("SetTextI18n")
    fun show(
        chatRequest: ChatRequest,
        yaDiskSpaceError: YaDiskSpaceError,
        error: UploadErrorHint
    ) {
        val list = yaDiskSpaceError.files
        // An error with no files shows nothing and leaves the previous state untouched.
        if (list.isEmpty()) return
        // A second error that arrives while the sheet is visible is dropped; the first error's
        // data stays on screen.
        if (dialog.isShowing) return
        this.chatRequest = chatRequest

        val hintString = error.getIconRes(yaDiskSpaceError)
        val hintDeeplink = error.getHelpUrl(yaDiskSpaceError)

        titleView.setText(activity.getString(error.getTitleRes(yaDiskSpaceError)))
        messageView.setText(activity.getString(error.getMessageRes(yaDiskSpaceError)))

        // The hint's click listener is replaced only when a hint exists. Otherwise the view is
        // just hidden.
        errorView.setVisible(hintString != null)
        if (hintString != null) {
            errorView.setText(activity.getString(hintString))
            errorView.onClick {
                router.openUrl(hintDeeplink)
            }
        }

        linkUrl = yaDiskSpaceError.linkUrl
        iconView.setImageDrawable(
            if (yaDiskSpaceError.isFileError) fileDrawable else diskDrawable
        )

        scope.launch {
            // Clears the previous error's text, because the new values arrive only after the async
            // lookups finish.
            fileNameView.setText("")
            fileSizeView.setText("")
            // For three files, the name field shows the plural string for 3 and the size field
            // shows the three sizes summed.
            if (list.size != 1) {
                fileNameView.setText(
                    activity.resources.getQuantityString(
                        PluralResIds.filesCount,
                        list.size,
                        list.size
                    )
                )
                // Sizes are resolved one after another. A size that cannot be read counts as 0, so
                // the total still displays.
                val totalSize = list.sumOf { resolveFileSize(it) }
                fileSizeView.setText("(" + sizeFormatter.format(totalSize) + ")")
                return@launch
            }
            val attachment = list.first()
            fileNameView.setText(resolveFileName(attachment))
            val fileSize = resolveFileSize(attachment)
            fileSizeView.setText("(" + sizeFormatter.format(fileSize) + ")")
        }

        // Shown at once; the file fields fill in when the coroutine completes.
        dialog.show()
    }

    private suspend fun resolveFileName(attachment: OutgoingAttachment): String {
        return when (attachment) {
            is OutgoingAttachment.UriAttachment -> {
                withContext(dispatchers.io()) {
                    val uri = Uri.parse(attachment.uri)
                    try {
                        ContentResolverHelper.getFileName(activity, uri)
                    } catch (e: Exception) {
                        // If the content resolver fails, the name falls back to the URI's last
                        // path segment, or to an empty string.
                        uri.lastPathSegment.orEmpty()
                    }
                }
            }

            is OutgoingAttachment.ExistingAttachment -> attachment.fileName
        }
    }

    private suspend fun resolveFileSize(attachment: OutgoingAttachment): Long {
        return when (attachment) {
            is OutgoingAttachment.UriAttachment -> {
                withContext(dispatchers.io()) {
                    // Stays 0 when parsing or the size query throws, so one bad URI yields 0 bytes
                    // instead of failing the whole total.
                    var fileSize = 0L
                    try {
                        val uri = Uri.parse(attachment.uri)
                        fileSize = ContentResolverHelper.getFileSize(activity, uri)
                    } catch (e: Exception) {
                    }
                    fileSize
                }
            }

            is OutgoingAttachment.ExistingAttachment -> attachment.fileSize
        }
    }
}
