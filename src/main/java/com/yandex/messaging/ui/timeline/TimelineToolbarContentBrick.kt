/*
 * Shows one title view in the toolbar. On attach it collects the chat's info into chatName. The
 * error field decides whether that name or the error text is shown: while an error is set, new
 * chat info updates chatName but leaves the text alone. showDefaultState clears the error and puts
 * back the last name received.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.net.Error
import com.yango.driver.beta.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.Styles
import unnamed.wrapWithTheme

/**
 * The timeline toolbar's content: the chat's name (the saved messages chat's title) while the chat shows ([showDefaultState]), or
 * why it can't be shown ([showErrorState]). The name follows the chat's info while attached.
 */
class TimelineToolbarContentBrick(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase
) : Brick() {

    /**
     * One line only, cut with an ellipsis at the end.
     */
    private val titleView = TextView(activity.wrapWithTheme(Styles.toolbarTitle)).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val savedMessagesTitle = activity.getString(R.string.saved_messages_title)
    /**
     * Null until the first chat info arrives. If showDefaultState runs before that, the title is
     * set to null.
     */
    private var chatName: String? = null
    private var error: Error? = null

    override fun createView(): View = titleView

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Each attach starts a new collection in brickScope.
        getChatInfoUseCase.execute(chatRequest).onEach {
            chatName = if (it.isSavedMessages) savedMessagesTitle else it.name
            // Skipped while an error shows, so chat info that arrives late can't overwrite the
            // error text.
            if (error == null) titleView.text = chatName
        }.launchIn(brickScope)
    }

    fun showDefaultState() {
        error = null
        titleView.text = chatName
    }

    fun showErrorState(error: Error) {
        this.error = error
        // The when is an exhaustive expression with no else branch, so adding an Error value
        // breaks compilation here until it gets a string. The same mapping appears in
        // TimelineErrorUi.
        titleView.setText(
            when (error) {
                Error.HAS_NO_RIGHTS -> R.string.messaging_toolbar_chat_no_rights
                Error.PRIVACY_RESTRICTIONS -> R.string.messaging_toolbar_chat_privacy
                Error.GENERIC -> R.string.messaging_toolbar_chat_error
            }
        )
    }
}
