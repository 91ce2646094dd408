/*
 * Shows a call confirmation screen for a messaging link and hands a confirmed call on to the chat
 * opener. In onCreate it sets the Ui root, then collects a flow that builds an activity component
 * for each profile emission. Each bind closes the previous backend-compatibility subscription,
 * parses the launching intent, and inserts a newly built CallConfirmBrick into the slot. The brick
 * requests auth through authLauncher, and the result goes back to the latest brick. Brick
 * callbacks either finish the activity or open an outgoing call through the latest component.
 */
package com.yandex.messaging.activity.calls

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper
import com.evraro.visum.layouts.FrameLayoutBuilder
import com.evraro.visum.ui.LayoutUi
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.BaseMessengerActivity
import com.yandex.messaging.internal.BackendCompatibilityStatus
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yandex.messaging.ui.calls.CallConfirmBrick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.CallConfirmActivityComponent
import unnamed.BluetoothPairingContract
import unnamed.ChatSource
import unnamed.MarketRateDialog
import unnamed.StartAuthRequest
import unnamed.Subscription
import unnamed.ViewAdder
import unnamed.ContextOwner
import unnamed.activityCoroutineScope
import unnamed.wrapWithTheme

class MessengerCallConfirmActivity : BaseMessengerActivity() {
    /**
     * Holds the most recently built component, which CallConfirmListener reads when a call is
     * confirmed.
     */
    private val componentDispatcher = ComponentDispatcher(this)
    /**
     * Built on first access, which happens in onCreate through setContentView.
     */
    private val ui by lazy { Ui() }

    private lateinit var authLauncher: ActivityResultLauncher<StartAuthRequest>
    /**
     * Replaced on every bind, so at most one backend subscription stays open.
     */
    private var componentSubscription: Subscription? = null
    /**
     * Null until the first bind, so auth results that arrive earlier are dropped by the safe calls
     * below.
     */
    private var callConfirmBrick: CallConfirmBrick? = null

    private fun bindComponent(component: CallConfirmActivityComponent) {
        // Closing first keeps subscriptions from piling up when the profile flow emits again.
        componentSubscription?.close()
        componentSubscription = component.backendCompatibility().subscribe { onBackendStatus(it) }

        // Only call confirmation links are handled here; anything else closes the screen
        val action = component.linkParser().parseIntent(intent).action
        if (action !is MessagingAction.CallConfirm) {
            finish()
            return
        }

        val brick = component.callConfirmBrickBuilder()
            .chatRequest(action.chatRequest)
            .callParams(action.callParams)
            .build()
            .callConfirmBrick()
            .also {
                it.setAuthRequestListener(object : CallConfirmBrick.AuthRequestListener {
                    override fun onAuthRequired() {
                        authLauncher.launch(StartAuthRequest("android_messenger_create_call"))
                    }
                }
                )
            }
        // Each bind inserts a fresh brick into the same slot, and the field tracks it so auth
        // results reach the newest one.
        ui.brickSlot.insert(brick)
        callConfirmBrick = brick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ui.root)

        // Binding runs inside a coroutine, once for every component the flow emits.
        componentDispatcher.forEachComponent { bindComponent(it) }

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started.
        authLauncher = registerForActivityResult(BluetoothPairingContract()) { resultCode ->
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK counts as success; any other code, including a cancel, is
                // reported as cancelled.
                callConfirmBrick?.onAuthSucceeded()
            } else {
                callConfirmBrick?.onAuthCancelled()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops backend status callbacks, and with them the rate dialog, once the activity is
        // destroyed.
        componentSubscription?.close()
        componentSubscription = null
    }

    private fun onBackendStatus(status: BackendCompatibilityStatus) {
        // Only FULL_OUTDATED shows the rate dialog; every other status is ignored.
        if (status == BackendCompatibilityStatus.FULL_OUTDATED) {
            MarketRateDialog.showRateDialog(this)
        }
    }

    private inner class ComponentDispatcher(private val activity: BaseMessengerActivity) {
        /**
         * Set inside the flow's map step, before the block receives the component, so readers see
         * the latest build.
         */
        var component: CallConfirmActivityComponent? = null
            private set

        // Collects every activity component on the activity's coroutine scope
        inline fun forEachComponent(crossinline block: (CallConfirmActivityComponent) -> Unit) {
            activityCoroutineScope(activity).launch {
                activity.componentFlow().collect { block(it) }
            }
        }

        // Builds an activity component for each profile component and remembers the latest one
        private fun BaseMessengerActivity.componentFlow(): Flow<CallConfirmActivityComponent> {
            val profiles = SdkComponentHolder.initialize(this).profileHolder.profileFlow()
            return profiles.map {
                val built = it.callConfirmComponentBuilder()
                    .activity(this)
                    .rootView(ui.root)
                    .callConfirmCallback(CallConfirmListener())
                    .build()
                // The component is stored before it is emitted, so the listener can already use it
                // during binding.
                this@ComponentDispatcher.component = built
                built
            }
        }
    }

    private inner class CallConfirmListener : CallConfirmBrick.Callback {
        override fun onClose() {
            finish()
        }

        override fun onCallConfirmed(chatRequest: ChatRequest, callParams: CallParams) {
            // If no component has been built yet, confirming does nothing.
            componentDispatcher.component?.chatOpener()?.let {
                it.openCall(
                    this@MessengerCallConfirmActivity,
                    MessagingAction.OpenOutgoingCall(chatRequest, callParams),
                    ChatSource.Calls
                )
            }
        }
    }

    inner class Ui : LayoutUi<FrameLayout>(this@MessengerCallConfirmActivity) {
        val brickSlot: BrickSlotWrapper

        init {
            // brickSlot is assigned in init so that createView can configure its view.
            val slotView = BrickSlotView(ctx.wrapWithTheme(0))
            val self: Any = this
            // The slot view is added only when this Ui is a ViewAdder.
            if (self is ViewAdder) {
                self.add(slotView)
            }
            brickSlot = BrickSlotWrapper(slotView)
        }

        override fun ContextOwner.createView(): FrameLayout {
            val builder = FrameLayoutBuilder(ctx.wrapWithTheme(0), 0, 0)
            if (this is ViewAdder) {
                add(builder)
            }
            // Layout params start as WRAP_CONTENT and are widened to MATCH_PARENT, so the slot
            // fills the frame.
            with(builder) { brickSlot.slotView.configure {
                val params = builder.createLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (params as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                layoutParams = params
            } }
            // The frame builder itself becomes the root view passed to setContentView.
            return builder
        }
    }
}
