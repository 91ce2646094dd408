package com.yandex.messaging.internal.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The load state drawn over a picture (MessageImageLoader): a spinner while loading, a tap target
 * for retry, error and a GIF not loaded yet, nothing once loaded. A tap hands the state to the
 * click action, which decides (cancel, retry, open).
 */
class ProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val spinner = ProgressBar(context).apply { isIndeterminate = true }
    private var showProgress = true
    private var gif = false

    var state: State = State.Initial
        private set

    init {
        addView(spinner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    private var onStateChange: (State) -> Unit = {}

    /** [listener] hears each state the indicator shows. */
    fun setOnStateChangeListener(listener: (State) -> Unit) {
        onStateChange = listener
    }

    fun setOnClickAction(action: (State) -> Unit) {
        setOnClickListener { action(state) }
    }

    /** [show]: the spinner shows while loading; else the loading state stays hidden. */
    fun setShowProgress(show: Boolean) {
        showProgress = show
    }

    /** The picture is a GIF: until it is loaded the indicator stays as its tap target. */
    fun setGif(isGif: Boolean) {
        gif = isGif
    }

    fun showLoading() = show(State.Loading, showProgress, spinner = true)

    fun showLoaded() = show(State.Loaded, false, spinner = false)

    fun showRetry() = show(State.Retry, true, spinner = false)

    fun showError() = show(State.Error, true, spinner = false)

    /** A GIF not loaded: its still picture shows, a tap opens it. */
    fun showGifNotLoaded() = show(State.Initial, true, spinner = false)

    private fun show(newState: State, visible: Boolean, spinner: Boolean) {
        state = newState
        this.spinner.visibility = if (spinner) View.VISIBLE else View.GONE
        visibility = if (visible) View.VISIBLE else View.GONE
        onStateChange(newState)
    }

    companion object {
        enum class State { Initial, Loading, Error, Retry, Loaded }
    }
}
