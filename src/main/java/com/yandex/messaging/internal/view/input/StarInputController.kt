/*
 * Keeps a star toggle next to the message input in sync with the sending-settings controller,
 * showing or hiding the star brick, resizing the input's end padding to fit it, and swapping the
 * input background when starred. attach must run first because it sets the input and chat provider
 * that every other path reads. onAttach then collects two flows: canMarkAsImportant changes rerun
 * the visibility check, and state changes run setStarred. onStop cancels the scope, ending both
 * collections.
 */
package com.yandex.messaging.internal.view.input

import android.content.SharedPreferences
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.views.KeyboardAwareEmojiEditText
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.MessengerAnalytics
import unnamed.Assertions
import unnamed.CoroutineDispatchers
import unnamed.Dimen
import unnamed.Drawables
import unnamed.LazyProvider

internal class StarInputController(
    private val lazyBrick: LazyProvider<StarBrick>,
    private val analytics: MessengerAnalytics,
    private val sharedPreferences: SharedPreferences,
    private val sendingMessagesSettingsStateController: SendingMessagesSettingsStateController,
    dispatchers: CoroutineDispatchers
) {

    private val coroutineScope = dispatchers.createScope()
    /**
     * Resolved on first access, which is normally the slot insert in attach.
     */
    private val brick: StarBrick by lazy { lazyBrick.get() }
    /**
     * Set only in attach; reading it earlier throws UninitializedPropertyAccessException, so
     * attach must precede onAttach and the input callbacks.
     */
    private lateinit var input: KeyboardAwareEmojiEditText
    private lateinit var chatInfoProvider: () -> ChatInfo?

    private var attached = false
    /**
     * Last applied star state; the first computed state is always applied to the brick and padding.
     */
    private var starShown = true
    /**
     * Forces the first applyStarShown to reach the brick even when the computed value equals the
     * initial starShown of true.
     */
    private var starStateApplied = false
    /**
     * True once non-blank text is typed while starred, and cleared only when the text goes blank.
     * This keeps the star visible after unstarring mid-message.
     */
    private var starredTextPending = false

    fun attach(slot: BrickSlotView, input: KeyboardAwareEmojiEditText, chatInfoProvider: () -> ChatInfo?) {
        if (!Assertions.isDisabled() && attached) {
            Assertions.fail("Trying to attach star input twice")
        }
        slot.insert(brick)
        this.input = input
        this.chatInfoProvider = chatInfoProvider
        attached = true
        // Applies the initial visibility and padding now that input is available.
        updateStarState()
    }

    fun onAttach() {
        sendingMessagesSettingsStateController.canMarkAsImportant
            .onEach {
                updateStarState()
            }
            .launchIn(coroutineScope)

        sendingMessagesSettingsStateController.state
            .onEach {
                // Every emitted state re-applies the background, resets the popup and sends an
                // analytics event.
                setStarred(it.starred)
            }
            .launchIn(coroutineScope)
    }

    fun onStop() {
        coroutineScope.coroutineContext.cancel()
    }

    fun onInputChanged() {
        updateStarState()
    }

    fun onStarCancelled() {
        if (isStarAvailable) {
            brick.dismissPopup()
            saveStarSentFlag(false)
        }
        // Runs even when the star was not set, so the controller always ends up unstarred.
        sendingMessagesSettingsStateController.setStarred(false)
    }

    fun onTextChanged() {
        if (input.editableText.isBlank()) {
            starredTextPending = false
        }
        if (!input.editableText.isBlank() && isStarAvailable) {
            starredTextPending = true
        }
        updateStarState()
    }

    private fun getStarPaddingPx(isStarShown: Boolean): Int {
        val resources = input.context.resources
        return if (isStarShown) {
            // With width 24, margin 8 and padding 4 px, a shown star reserves 24 + 8 + 4*2 = 40
            // px. A hidden one keeps only 24.
            resources.getDimensionPixelSize(Dimen.star_width) +
                    resources.getDimensionPixelSize(Dimen.star_margin) +
                    resources.getDimensionPixelSize(Dimen.star_padding) * 2
        } else {
            resources.getDimensionPixelSize(Dimen.star_width)
        }
    }

    private fun updateStarState() {
        val canStar = sendingMessagesSettingsStateController.canMarkAsImportant.value
        // Hidden only while typing unstarred text into the focused input
        val isStarShown = canStar && (isStarAvailable || !(input.editableText.isNotBlank() && input.hasFocus() && !starredTextPending))
        applyStarShown(isStarShown)
    }

    private fun applyStarShown(isStarShown: Boolean) {
        // Skips repeated brick and padding updates when visibility has not changed.
        if (!starStateApplied || starShown != isStarShown) {
            starStateApplied = true
            starShown = isStarShown
            brick.setShown(isStarShown)
            val paddingEnd = getStarPaddingPx(isStarShown)
            input.setPaddingRelative(
                input.paddingStart,
                input.paddingTop,
                paddingEnd,
                input.paddingBottom
            )
        }
    }

    private val isStarNotYetSent: Boolean
        get() = !sharedPreferences.getBoolean(IS_STARRED_MESSAGE_ALREADY_SENT, false)

    private val isStarAvailable: Boolean
        get() = sendingMessagesSettingsStateController.state.value.starred

    private fun saveStarSentFlag(sent: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(IS_STARRED_MESSAGE_ALREADY_SENT, !sent)
        editor.apply()
    }

    private fun setStarred(starred: Boolean) {
        if (starred && input.editableText.isNotBlank()) {
            starredTextPending = true
        }
        input.setBackgroundResource(
            if (starred) Drawables.msg_composer_background_star
            else Drawables.msg_composer_background
        )
        // Dismissed first so that the popup below is shown again, never stacked.
        brick.dismissPopup()
        if (isStarAvailable && isStarNotYetSent) {
            brick.showPopup()
        }
        reportStarPressed(starred)
    }

    private fun reportStarPressed(value: Boolean) {
        analytics.reportEvent(
            "star pressed",
            mapOf(
                "enabled" to if (value) "on" else "off",
                "chatId" to chatInfoProvider()?.chatId
            )
        )
    }

    private companion object {
        const val IS_STARRED_MESSAGE_ALREADY_SENT = "IS_STARRED_MESSAGE_ALREADY_SENT"
    }
}
