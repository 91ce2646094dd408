/*
 * Turns the text typed into the chat input into suggestion queries. A TextWatcher registered on
 * the controller passes each change to processInputText, which normalizes the text and emits a
 * Query only when that text differs from the last one. queryFlow combines these events with a
 * visibility flag, so consumers see null until setConfig is called and again after hide().
 */
package com.yandex.messaging.internal.view.chat.input.textsuggest

import android.text.Editable
import android.text.TextWatcher
import com.yandex.messaging.extension.flow.tryEmit as emitValue
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import unnamed.InputTextController
import unnamed.SuggestConfig

public class TextSuggestInput(private val inputTextController: InputTextController) {

    /**
     * Equality and hashing use both text and id. Because id comes from the text, two queries with
     * the same text compare equal.
     */
    public class Query(
        public val text: String,
        public val id: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Query) return false
            if (text != other.text) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "TextSuggestQuery(text=$text, id=$id)"
        }
    }

    /**
     * replay = 1 gives a new collector the latest query at once. DROP_OLDEST keeps the
     * non-suspending emit from ever failing.
     */
    private val queryEvents = MutableSharedFlow<Query?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private var config = SuggestConfig()
    private var currentText: CharSequence? = null
    /**
     * Starts false, and combine waits for a first query event, so queryFlow emits nothing until
     * the text first changes and yields null until setConfig runs.
     */
    private val visibleState = MutableStateFlow(false)
    public val queryFlow: Flow<Query?> = queryEvents.asSharedFlow()
        .combine(visibleState) { event, visible -> if (event != null && visible) event else null }

    private inner class SuggestTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            processInputText(s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private val textWatcher = SuggestTextWatcher()

    init {
        inputTextController.addTextWatcher(textWatcher)
    }

    /**
     * Called with no argument, it keeps the current config and just makes the suggestions visible
     * again.
     */
    public fun setConfig(config: SuggestConfig = this.config) {
        this.config = config
        visibleState.value = true
    }

    public fun hide() {
        visibleState.value = false
    }

    // Collapses the input into single-spaced words and keeps only its tail as the query.
    private fun processInputText(inputText: CharSequence?) {
        // Example with wordsCount 3 and symbolsCount 5: the input "  hello\n\n world " becomes
        // "hello world", and its length of 11 passes the check of at least 3. The query text is
        // then "world". Note that wordsCount is compared with the character count.
        val currentLastWord = inputText
            ?.toString()
            ?.takeUnless { it.isBlank() }
            ?.lines()
            ?.mapNotNull { it.trim().takeUnless(String::isEmpty) }
            ?.joinToString(" ")
            ?.takeIf { it.length >= config.wordsCount }
            ?.takeLast(config.symbolsCount)

        // Repeated results, including a null following a null, are dropped, so unchanged text
        // after an edit triggers no new load.
        if (currentText == currentLastWord) return
        currentText = currentLastWord

        queryEvents.emitValue(currentLastWord?.let { word -> Query(word, word.hashText()) })
    }

    private fun String.hashText() = hashCode().toString()
}
