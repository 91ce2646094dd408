package com.yandex.messaging.internal.view.chat.input.textsuggest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.yandex.bricks.BrickSlotWrapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.textsuggest.GetTextSuggestConfigUseCase
import com.yandex.messaging.internal.textsuggest.SendTextSuggestUseCase
import com.yandex.messaging.internal.view.chat.input.MentionSuggestBrick
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import dagger.Lazy
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import unnamed.ChatStateHolder
import unnamed.SendData
import unnamed.SuggestConfig

/**
 * The text suggestions above the chat input (TextSuggestViewControllerFactory makes it). While the chat's
 * suggest config is on, the input asks within its bounds, each query goes to the chat's bot, and the suggest
 * brick in the screen's slot shows the bot's answer; off, the input asks nothing. The mention brick and the
 * screen's params are handed over too; no line says what it reads of them.
 */
class TextSuggestViewController(
    private val chatRequest: ChatRequest,
    private val textSuggestBrick: Lazy<TextSuggestBrick>,
    private val sendTextSuggestUseCase: SendTextSuggestUseCase,
    private val textSuggestInput: Lazy<TextSuggestInput>,
    private val getTextSuggestConfigUseCase: GetTextSuggestConfigUseCase,
    private val lifecycle: Lifecycle,
    @Suppress("UNUSED_PARAMETER") mentionSuggestBrick: Lazy<MentionSuggestBrick>,
    private val chatStateHolder: ChatStateHolder,
    @Suppress("UNUSED_PARAMETER") chatTimelineParams: ChatTimelineParams,
) {
    private var inserted = false

    fun attach(slot: BrickSlotWrapper) {
        lifecycle.coroutineScope.launch {
            getTextSuggestConfigUseCase.load(chatRequest).collectLatest { config ->
                chatStateHolder.log("text suggest config: $config")
                if (config == null) {
                    if (inserted) textSuggestInput.get().hide()
                    return@collectLatest
                }
                val input = textSuggestInput.get()
                input.setConfig(SuggestConfig(config.min, config.max))
                if (!inserted) {
                    slot.insert(textSuggestBrick.get())
                    inserted = true
                }
                input.queryFlow.filterNotNull().collect { sendTextSuggestUseCase.send(SendData(it.text, it.id)) }
            }
        }
    }
}
