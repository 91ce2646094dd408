/*
 * Shows a bottom-sheet list of text suggestions above the chat input, driven by the queries that
 * TextSuggestInput emits. On attach it collects three flows in brickScope: it reports each query,
 * loads suggestions for each non-null query, and tracks the input container's height. A result
 * with suggestions goes to showSuggestions; a null query, null result or empty list goes to
 * hideSuggestions. The sheet, the adapter and the reporter stay in step through those two methods,
 * and swiping the sheet to hidden or detaching the brick also clears it.
 */
package com.yandex.messaging.internal.view.chat.input.textsuggest

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.bricks.Brick
import com.yandex.dsl.views.updateBottomMargin
import com.yango.driver.beta.R
import com.yandex.messaging.internal.textsuggest.GetTextSuggestUseCase
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.TextSuggestAdapter
import unnamed.TextSuggestResult
import unnamed.makeHidden
import unnamed.makeVisible

public class TextSuggestBrick(
    activity: Activity,
    private val getTextSuggestUseCase: GetTextSuggestUseCase,
    private val textSuggestInput: TextSuggestInput,
    private val textSuggestAdapter: TextSuggestAdapter,
    private val inputHeightState: ChatInputHeightState,
    private val textSuggestViewReporter: TextSuggestViewReporter,
) : Brick() {

    /**
     * Declared before recycler and bottomSheet because property initializers run in declaration
     * order, and recycler's initializer already reads view while the brick is being constructed.
     */
    private val lazyView = lazy { inflateView(activity) }

    private val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    private val recycler = view.requireViewById<RecyclerView>(R.id.inputTextSuggestList).also {
        it.adapter = textSuggestAdapter
        it.layoutManager = layoutManager
        // With no item animator, swapping in a fresh suggestion list redraws at once instead of
        // animating.
        it.itemAnimator = null
        it.setHasFixedSize(false)
    }

    // Hiding the sheet by the user also hides the suggestions.
    private val bottomSheet = BottomSheetBehavior.from(recycler).apply {
        isHideable = true
        // The collapsed sheet takes a third of the screen height, for example 800 px on a 2400 px
        // tall display.
        peekHeight = activity.resources.displayMetrics.heightPixels / 3
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    hideSuggestions()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun inflateView(activity: Activity): View {
        return inflate(
            activity,
            R.layout.msg_b_input_text_suggest
        )
    }

    override fun onCreateView(): View {
        return lazyView.value
    }

    override fun onBrickAttach(savedState: Bundle?) {
        super.onBrickAttach(savedState)

        // Every query reaches the reporter, including null ones caused by blank or short text or
        // by hide().
        textSuggestInput.queryFlow
            .onEach { query ->
                textSuggestViewReporter.onQueryChanged(query)
            }.launchIn(brickScope)

        textSuggestInput.queryFlow
            .flatMapLatest { query -> query?.let { getTextSuggestUseCase.load(it.id) } ?: flowOf(null) }
            .onEach { result ->
                val list = result
                if (list != null && list.suggestions.isNotEmpty()) {
                    showSuggestions(list)
                } else {
                    hideSuggestions()
                }
            }
            .launchIn(brickScope)

        inputHeightState.stateFlow
            .onEach { containerHeight -> view.updateBottomMargin(containerHeight) }
            .launchIn(brickScope)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        hideSuggestions()
    }

    private fun hideSuggestions() {
        view.makeHidden()
        textSuggestAdapter.setSuggestions(null)
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        textSuggestViewReporter.onSuggestsHidden()
    }

    private fun showSuggestions(list: TextSuggestResult) {
        textSuggestAdapter.setSuggestions(list)
        // Only a sheet that is not currently on screen is reset to its peek height. An open sheet
        // keeps whatever expansion the user chose while its contents refresh.
        if (!view.isShown) bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        view.makeVisible()
        // Jumps back to the first item so a new result does not open at the previous scroll
        // position.
        layoutManager.scrollToPosition(0)
        textSuggestViewReporter.onSuggestsDisplayed(list)
    }
}
