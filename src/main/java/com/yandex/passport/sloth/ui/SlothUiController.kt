/*
 * Acts as the WebViewDelegate and switches the screen between a WebView and a zero page with a
 * spinner, error text, an image and one button. Callers drive it through setState. setState
 * ignores repeats and may refuse the web view while blockOnLoading is set. Otherwise it renders
 * the new state and reports the transition before storing it. switchButton rebuilds the zero
 * page's button on each render, and texts come from the string repository.
 */
package com.yandex.passport.sloth.ui

import android.view.View
import android.webkit.WebView
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.StringBinder
import com.yandex.passport.sloth.ui.string.SlothStringRepository
import com.yandex.passport.sloth.ui.webview.WebViewDelegate

internal class SlothUiController(
    val ui: SlothUi,
    private val stringRepository: SlothStringRepository,
    private val reporter: SlothMetricaReporter
) : WebViewDelegate {

    override val webView: WebView get() = ui.webView

    /**
     * This is the last state accepted by setState. States are compared with equals, so error
     * states with the same callback instance and the same flag count as repeats.
     */
    private var state: ControllerState = ControllerState.WebViewState

    /**
     * Called by the cancel and close buttons. While it is null, those taps do nothing.
     */
    var retryCallback: (() -> Unit)? = null

    /**
     * While this is true, setState skips WebViewState, so the zero page stays on screen.
     */
    private var blockOnLoading: Boolean = false

    private fun ControllerState.logString(): String = when (this) {
        ControllerState.ConnectionError -> "ConnectionError"
        ControllerState.Progress -> "Progress"
        is ControllerState.UnexpectedError -> "UnexpectedError"
        ControllerState.WebViewState -> "WebView"
        is ControllerState.NotFoundError -> "NotFoundError"
    }

    override fun setCancelCallback(cancelBtnCallback: View.OnClickListener) {
        setState(ControllerState.Progress)
    }

    override fun setWebViewState() {
        setState(ControllerState.WebViewState)
    }

    override fun setBlockOnLoading(blockOnLoading: Boolean) {
        this.blockOnLoading = blockOnLoading
    }

    /**
     * Hides the zero page button and points its click handler at retryCallback, without changing
     * state.
     */
    fun resetButton() {
        switchButton(ButtonMode.CancelMode, false)
    }

    private fun showProgress() {
        webView.visibility = View.GONE
        ui.zeroPage.apply {
            root.visibility = View.VISIBLE
            progress.visibility = View.VISIBLE
            image.visibility = View.GONE
            text.visibility = View.GONE
        }
        switchButton(ButtonMode.CancelMode, false)
    }

    private fun showWebView() {
        webView.visibility = View.VISIBLE
        ui.zeroPage.root.visibility = View.GONE
        switchButton(ButtonMode.CancelMode, false)
    }

    /**
     * The order matters: the transition is reported with the old state's name before state is
     * overwritten. For example, going from Progress to NotFoundError reports "Progress" and then
     * "NotFoundError". A refused or repeated value changes nothing and reports nothing.
     */
    fun setState(value: ControllerState) {
        if (value == this.state) {
            return
        }

        // While loading is blocked, switching back to the web view is ignored.
        if (blockOnLoading && value == ControllerState.WebViewState) {
            return
        }

        when (value) {
            ControllerState.Progress -> showProgress()
            ControllerState.WebViewState -> showWebView()
            // Nothing is drawn here, because showConnectionLost sets the state and then renders
            // the views itself.
            ControllerState.ConnectionError -> Unit
            is ControllerState.NotFoundError -> showNotFound(value.isNoReturnHost, value.buttonCallback)
            is ControllerState.UnexpectedError -> showUnexpectedError(value.isNoReturnHost, value.buttonCallback)
        }

        reporter.report(SlothMetricaEvent.UiStateChanged(this.state.logString(), value.logString()))

        this.state = value
    }

    /**
     * Shared by the blocked-url and error pages. It hides the web view, shows the image and the
     * repository text, and sets the button as the mode asks.
     */
    private fun showZeroPage(slothString: SlothString, buttonMode: ButtonMode) {
        webView.visibility = View.GONE
        ui.zeroPage.apply {
            root.visibility = View.VISIBLE
            progress.visibility = View.GONE
            image.visibility = View.VISIBLE
            image.setImageResource(R.drawable.passport_unknow_host)
            this.text.visibility = View.VISIBLE
            StringBinder.setText(this@apply.text, stringRepository[slothString])
        }
        switchButton(buttonMode, false)
    }

    /**
     * connectionError only matters for CancelMode; every other mode ignores it.
     */
    private fun switchButton(mode: ButtonMode, connectionError: Boolean) {
        ui.zeroPage.button.let { button ->
            when (mode) {
                ButtonMode.HiddenMode -> {
                    button.visibility = View.GONE
                    button.text = ""
                    button.setOnClickListener(null)
                }
                ButtonMode.CancelMode -> {
                    // Progress and web view renders pass false, so the cancel button appears only
                    // for a lost connection.
                    button.visibility = if (connectionError) View.VISIBLE else View.GONE
                    button.setText(android.R.string.cancel)
                    button.setOnClickListener {
                        retryCallback?.invoke()
                    }
                }
                ButtonMode.CloseMode -> {
                    button.visibility = View.VISIBLE
                    StringBinder.setText(button, stringRepository[SlothString.CLOSE])
                    button.setOnClickListener {
                        retryCallback?.invoke()
                    }
                }
                is ButtonMode.CallbackMode -> {
                    // The back button is shown only when there is a host to return to.
                    button.visibility = if (mode.isNoReturnHost) View.GONE else View.VISIBLE
                    StringBinder.setText(button, stringRepository[SlothString.BACK_BUTTON])
                    button.setOnClickListener { mode.callback.invoke() }
                }
            }
        }
    }

    /**
     * Renders directly without going through setState, so state keeps its previous value and no
     * transition is reported.
     */
    fun showBlockedUrl() {
        showZeroPage(
            SlothString.BLOCKED_URL,
            ButtonMode.CloseMode
        )
    }

    fun showConnectionLost() {
        // This call comes before the views change. If state is already ConnectionError, setState
        // returns early, but the page is still redrawn with a spinner, the lost-connection text
        // and a visible cancel button.
        setState(ControllerState.ConnectionError)
        webView.visibility = View.GONE
        ui.zeroPage.apply {
            root.visibility = View.VISIBLE
            progress.visibility = View.VISIBLE
            image.visibility = View.GONE
            text.visibility = View.VISIBLE
            StringBinder.setText(
                this@apply.text,
                stringRepository[SlothString.ERROR_CONNECTION_LOST]
            )
        }
        switchButton(ButtonMode.CancelMode, true)
    }

    fun showNotFound(isNoReturnHost: Boolean, buttonCallback: () -> Unit) {
        showZeroPage(
            SlothString.ERROR_404,
            ButtonMode.CallbackMode(buttonCallback, isNoReturnHost)
        )
    }

    fun showUnexpectedError(isNoReturnHost: Boolean, buttonCallback: () -> Unit) {
        showZeroPage(
            SlothString.ERROR_UNEXPECTED,
            ButtonMode.CallbackMode(buttonCallback, isNoReturnHost)
        )
    }

    /**
     * The states that setState accepts. Each error state carries the back button's callback and
     * the isNoReturnHost flag that controls whether that button is visible.
     */
    sealed class ControllerState {
        data class UnexpectedError(val buttonCallback: () -> Unit, val isNoReturnHost: Boolean) : ControllerState()
        data class NotFoundError(val buttonCallback: () -> Unit, val isNoReturnHost: Boolean) : ControllerState()
        object ConnectionError : ControllerState()
        object Progress : ControllerState()
        object WebViewState : ControllerState()
    }

    private sealed class ButtonMode {
        object HiddenMode : ButtonMode()
        object CancelMode : ButtonMode()
        class CallbackMode(val callback: () -> Unit, val isNoReturnHost: Boolean) : ButtonMode()
        object CloseMode : ButtonMode()
    }
}
