/*
 * Shows a call screen that can appear over the lock screen and turn the screen on. For each
 * profile component emitted by the SDK's profile flow it builds a call component, then attaches
 * it: it opens the session subscription, watches backend compatibility and inserts the call brick
 * UI into the feedback layout. Lifecycle, key, intent, picture-in-picture and save-state events
 * are passed on to the latest brick, and permission results go to the activity's permission
 * manager. The session subscription is opened on attach and on start, and closed on stop and
 * destroy.
 */
package com.yandex.messaging.activity.calls

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.BaseMessengerActivity
import com.yandex.messaging.internal.BackendCompatibilityStatus
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yandex.messaging.ui.calls.CallBrick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.ActivityPermissionManager
import unnamed.CallComponent
import unnamed.ChatLinkHandler
import unnamed.ChatSource
import unnamed.MarketRateDialog
import unnamed.Subscription

class MessengerCallActivity : BaseMessengerActivity() {
    /**
     * Holds the most recently built call component, so it stays null until the profile flow emits.
     */
    private val componentDispatcher = ComponentDispatcher(this)
    private var componentSubscription: Subscription? = null
    private val permissionManager: PermissionManager = ActivityPermissionManager(this)
    private var compatibilityHandle: Subscription? = null
    private var callBrick: CallBrick? = null
    /**
     * Lazy, so the layout is created on first use, which is setContentView in onCreate or the
     * component builder's root.
     */
    private val uiHolder: FeedbackUi by lazy { FeedbackUi(this) }

    private val currentComponent: CallComponent?
        get() = componentDispatcher.component

    private fun attachComponent(component: CallComponent) {
        // Closes any earlier subscription before replacing it, so a new component never leaves the
        // old session subscription open.
        componentSubscription?.close()
        componentSubscription = component.sessionHolder().subscribe()
        compatibilityHandle?.close()
        compatibilityHandle = component.compatibilityStatus().subscribe {
            // Only a fully outdated backend triggers the rate dialog; other statuses are ignored.
            if (it === BackendCompatibilityStatus.FULL_OUTDATED) {
                MarketRateDialog.showRateDialog(this@MessengerCallActivity)
            }
        }
        val brickBuilder = component.callBrickBuilder()
        val brick = brickBuilder.build().brick()
        // A new brick is inserted for every attached component, and callBrick keeps only the
        // latest one for event forwarding.
        uiHolder.brickSlot().insert(brick)
        this.callBrick = brick
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        onBeforeCreate()
        super.onCreate(savedInstanceState)
        setContentView(uiHolder.root)
        // Collection runs in a coroutine, so attaching happens after onCreate returns; until then
        // callBrick and currentComponent are null, which is why later callbacks use null-safe
        // calls.
        componentDispatcher.forEachComponent { attachComponent(it) }
        // API 27 and above use the activity methods plus a keyguard dismiss request; older
        // versions use the equivalent window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
                    .requestDismissKeyguard(this, null)
        } else {
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        componentSubscription?.close()
        componentSubscription = null
        compatibilityHandle?.close()
        compatibilityHandle = null
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The brick gets the key first; only unconsumed keys reach the default handling.
        if (callBrick?.handleKeyUp(keyCode) == true) return true

        return super.onKeyUp(keyCode, event)
    }

    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        callBrick?.onNewIntent(intent)
    }

    protected override fun onPause() {
        super.onPause()
        // The transition animation is switched off only when the pause is not caused by finishing.
        if (!isFinishing) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        callBrick?.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so that requests made through ActivityPermissionManager receive their results.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    protected override fun onResume() {
        super.onResume()
        val component = currentComponent
        // Permissions can change while the activity is not in the foreground, so the sync manager
        // is told on every resume.
        component?.syncManager()?.onPermissionsMayChange()
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        callBrick?.onSaveInstanceState(outState)
    }

    protected override fun onStart() {
        super.onStart()
        // Reopens the session subscription that onStop closed, closing the one from
        // attachComponent first so two are never open at once.
        currentComponent?.run {
            componentSubscription?.close()
            componentSubscription = sessionHolder().subscribe()
        }
    }

    protected override fun onStop() {
        super.onStop()
        componentSubscription?.close()
        componentSubscription = null
    }

    protected override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (!isFinishing) {
            callBrick?.onUserLeaveHint()
        }
    }

    private inner class ComponentDispatcher(private val activity: BaseMessengerActivity) {
        var component: CallComponent? = null
            private set

        // Collects every call component built for the current profile on the activity's scope.
        inline fun forEachComponent(crossinline block: (CallComponent) -> Unit) {
            activity.lifecycleScope.launch {
                // Each emitted component reaches the block in order; the collection ends when the
                // lifecycle scope is cancelled.
                buildComponentFlow(activity).collect { block(it) }
            }
        }

        private fun buildComponentFlow(activity: BaseMessengerActivity): Flow<CallComponent> {
            val profileFlow = SdkComponentHolder
                    .initialize(activity).profileHolder.profileFlow()
            return profileFlow.map { profileComponent ->
                val args = activity.intent?.extras

                // Each profile component gets its own call component, built from the intent
                // extras, the shared root view, a fresh listener and the activity's permission
                // manager.
                return@map profileComponent.callComponentBuilder()
                        .withArguments(args)
                        .withActivity(activity)
                        .withRoot(uiHolder.root)
                        .withListener(CallListener())
                        .withPermissionManager(permissionManager)
                        .build()
                        .also {
                            // Stored before the component is emitted, so currentComponent already
                            // points to it while attachComponent runs.
                            component = it
                        }
            }
        }
    }

    internal inner class CallListener : ChatLinkHandler {

        override fun onClose() {
            // Closing the call finishes the whole activity.
            finish()
        }

        override fun openChat(chatLink: ChatRequest) {
            // Uses the current component's chat opener with the call preset source; before any
            // component exists, the request is dropped.
            currentComponent?.chatOpener()?.openCall(
                    this@MessengerCallActivity,
                    MessagingAction.OpenChat(chatLink),
                    ChatSource.Preset.CALL
            )
        }
    }
}
