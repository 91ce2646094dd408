/*
 * Runs a settings panel that sits under the keyboard: a long click on mesix opens it, and a plain
 * click closes it. The two switches mirror stateController's state and write changes back to it.
 * The panel's show, hide and send actions go out as CommonFactory events on eventFlow. The panel
 * is inflated on first opening, so the flows and fields cover the time before the switches exist.
 * Call attachViewStub and bind before the first long click, and destroy at the end.
 */
package com.yandex.messaging.input

import android.content.SharedPreferences
import android.view.View
import android.view.ViewStub
import android.widget.Button
import com.yandex.messaging.internal.view.input.SendingMessagesSettingsStateController
import com.yandex.messaging.internal.view.input.UnderKeyboardLinearLayout
import com.yandex.messaging.internal.view.input.mesix.Mesix
import com.yandex.messaging.ui.chatinfo.editchat.ChatSettingsSwitch
import com.yandex.messaging.views.KeyboardAwareEmojiEditText
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.UnderKeyboardController
import unnamed.ViewIds
import unnamed.hide
import unnamed.show

class SendingMessagesSettingsController(
    private val preferences: SharedPreferences,
    scopes: CoroutineScopes,
    private val stateController: SendingMessagesSettingsStateController,
    private val mesix: Mesix,
) {

    private val settingsLayout = UnderKeyboardController(preferences)

    private val scope = scopes.createScope(true)
    /**
     * One buffered slot lets a single event wait for a slow collector; further emits suspend
     * inside their launched coroutine.
     */
    private val events = MutableSharedFlow<CommonFactory>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<CommonFactory> = events.asSharedFlow()

    /**
     * Caches the latest canMarkAsImportant value so a panel inflated later can set the first
     * switch's visibility.
     */
    private var sendingEnabled = false
    private var panelShown = false
    private var firstSwitch: ChatSettingsSwitch? = null
    private var secondSwitch: ChatSettingsSwitch? = null

    private fun bindStateFlows() {
        stateController.state
            .onEach { state ->
                firstSwitch?.isChecked = state.starred
                secondSwitch?.isChecked = state.silent
            }
            .launchIn(scope)

        stateController.canMarkAsImportant
            .onEach { canMark ->
                sendingEnabled = canMark
                firstSwitch?.let {
                    if (canMark) it.show() else it.hide()
                }
            }
            .launchIn(scope)
    }

    private fun bindUiListeners() {
        // Listeners are keyed by state class, so this replaces any earlier handler for LongClick.
        mesix.longClickListeners[Mesix.State.LongClick::class] = {
            showPanel()
        }
        mesix.clickListeners[Mesix.State.Click::class] = {
            closePanel()
        }
    }

    private fun inflateLayout(): UnderKeyboardLinearLayout {
        // Showing the panel emits Show and hiding it emits module, both through the scope.
        val panel = settingsLayout.inflateLayout(object : UnderKeyboardLinearLayout.Listener {
            override fun onShow() {
                emitEvent(CommonFactory.Show)
            }

            override fun onHide() {
                emitEvent(CommonFactory.module)
            }
        })
        panel.findViewById<Button>(ViewIds.sendButton)!!.setOnClickListener {
            onSendButtonClick(it)
        }
        firstSwitch = panel.findViewById(ViewIds.starredSwitch)
        firstSwitch!!.setOnCheckedChangeListener { isChecked -> onFirstSwitchChanged(isChecked) }

        secondSwitch = panel.findViewById(ViewIds.silentSwitch)
        secondSwitch!!.setOnCheckedChangeListener { isChecked -> onSecondSwitchChanged(isChecked) }

        // The second switch is always visible, the first one only when marking is allowed.
        secondSwitch?.show()
        if (sendingEnabled) {
            firstSwitch?.show()
        } else {
            firstSwitch?.hide()
        }
        // This sync is needed because the flow collectors only update switches that already exist.
        firstSwitch?.isChecked = stateController.state.value.starred
        secondSwitch?.isChecked = stateController.state.value.silent
        return panel
    }

    private fun onSendButtonClick(view: View) {
        emitEvent(CommonFactory.Send)
    }

    private fun onFirstSwitchChanged(checked: Boolean) {
        stateController.setStarred(checked)
    }

    private fun onSecondSwitchChanged(checked: Boolean) {
        stateController.setSilent(checked)
    }

    /**
     * Launching lets non-suspending view callbacks emit into the flow.
     */
    private fun emitEvent(event: CommonFactory) {
        scope.launch {
            events.emit(event)
        }
    }

    private fun showPanel() {
        panelShown = true
        // Switching mesix to Click makes its next tap reach the Click listener, which closes the
        // panel.
        mesix.state = Mesix.State.Click
        // Both switches are null only before the first inflation, so the layout is built and
        // attached just once.
        if (firstSwitch == null && secondSwitch == null) {
            settingsLayout.attachContent(getLayout())
        }
        settingsLayout.toggleKeyboard()
    }

    fun closePanel() {
        panelShown = false
        settingsLayout.relayout()
    }

    fun getLayout(): UnderKeyboardLinearLayout {
        return inflateLayout()
    }

    fun isPanelShown() = panelShown



    fun bind(input: KeyboardAwareEmojiEditText) {
        bindInput(input)
        bindUiListeners()
        bindStateFlows()
    }

    fun destroy() {
        // Cancelling the scope stops both flow collectors and any emits not yet started.
        scope.coroutineContext.cancel()
        closePanel()
    }

    fun resetSending() {
        // Only silent is cleared, and starred keeps its value.
        stateController.setSilent(false)
    }

    /**
     * This can be called on its own or through bind, which calls it first.
     */
    fun bindInput(input: KeyboardAwareEmojiEditText) {
        settingsLayout.setEmojiEditText(input)
    }

    fun attachViewStub(viewStub: ViewStub) {
        settingsLayout.setViewStub(viewStub)
    }
}
