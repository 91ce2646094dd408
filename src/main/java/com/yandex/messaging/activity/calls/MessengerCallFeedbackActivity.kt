/*
 * Runs the call feedback screen. On creation it shows the feedback view, then builds an activity
 * component for every profile the SDK's profile flow emits, from that profile, the intent extras
 * and this activity's permission manager. Binding a component subscribes to backend compatibility
 * status and inserts a newly built feedback brick into the view's slot. The dispatcher keeps the
 * latest component so onResume can reach its sync manager. A new intent replaces the current one
 * and recreates the activity.
 */
package com.yandex.messaging.activity.calls

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.activity.BaseMessengerActivity
import com.yandex.messaging.internal.BackendCompatibilityStatus
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yandex.messaging.ui.calls.feedback.CallFeedbackBrick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.ActivityPermissionManager
import unnamed.activityCoroutineScope
import unnamed.CallFeedbackActivityComponent
import unnamed.MarketRateDialog
import unnamed.Subscription

class MessengerCallFeedbackActivity : BaseMessengerActivity() {

    private val dispatcher = ComponentDispatcher(this)
    private var brick: CallFeedbackBrick? = null
    private var componentSubscription: Subscription? = null
    /**
     * One instance is passed to every component and also receives onRequestPermissionsResult, so
     * permission requests made through a component get their results back here.
     */
    private val permissionManager: PermissionManager = ActivityPermissionManager(this)
    /**
     * Created on first use, which is setContentView in onCreate; componentFlow then hands the same
     * root view to every component it builds.
     */
    private val feedbackUi by lazy {
        FeedbackUi(this)
    }

    /**
     * Null until the profile flow has emitted once.
     */
    private val component: CallFeedbackActivityComponent? get() = dispatcher.component

    private fun bindComponent(component: CallFeedbackActivityComponent) {
        // Closing the previous subscription first means a later profile emission leaves just one
        // compatibility listener active.
        componentSubscription?.close()
        componentSubscription = null
        componentSubscription = component.backendCompatibilityObservable().subscribe { onCompatibilityStatus(it) }
        val brick = component.callFeedbackBrickBuilder().build().brick()
        // Each bind builds a new brick and inserts it into the same slot, and the field then
        // points at the newest brick.
        feedbackUi.brickSlot().insert(brick)
        this@MessengerCallFeedbackActivity.brick = brick
    }

    /**
     * Builds the activity component for every profile component and remembers the latest one.
     */
    private inner class ComponentDispatcher(
            private val activity: BaseMessengerActivity
    ) {
        var component: CallFeedbackActivityComponent? = null
            private set

        /**
         * The component is stored before it is emitted, so it is already current when the
         * collector binds it; requireNotNull throws IllegalArgumentException if the intent carries
         * no extras.
         */
        private fun BaseMessengerActivity.componentFlow(): Flow<CallFeedbackActivityComponent> =
                SdkComponentHolder.initialize(this).profileHolder.profileFlow().map { profile ->
                    profile.callFeedbackComponentBuilder()
                            .activity(this@MessengerCallFeedbackActivity)
                            .rootView(feedbackUi.root)
                            .feedbackListener(this@MessengerCallFeedbackActivity::finish)
                            .permissionManager(this@MessengerCallFeedbackActivity.permissionManager)
                            .arguments(
                                    MessengerCallFeedbackArguments.fromBundle(
                                            requireNotNull(this@componentFlow.intent.extras)
                                    )
                            ).build()
                            .also { this@ComponentDispatcher.component = it }
                }

        inline fun forEachComponent(crossinline block: (CallFeedbackActivityComponent) -> Unit) {
            // Collection runs in the activity's coroutine scope, so block runs once per emitted
            // component, in emission order.
            activityCoroutineScope(activity).launch {
                activity.componentFlow().collect { block(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onBeforeCreate()
        super.onCreate(savedInstanceState)
        setContentView(feedbackUi.root)

        dispatcher.forEachComponent { bindComponent(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        componentSubscription?.close()
        componentSubscription = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the new extras the ones componentFlow reads once recreate runs onCreate
        // again.
        setIntent(intent)
        recreate()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Nothing is notified while no component has been built yet.
        component?.syncManager()?.onPermissionsMayChange()
    }

    companion object IntentFactory {
        fun createIntent(
                context: Context,
                args: MessengerCallFeedbackArguments
        ) = Intent(context, MessengerCallFeedbackActivity::class.java)
                .replaceExtras(args.toBundle())

        private fun MessengerCallFeedbackActivity.onCompatibilityStatus(
                status: BackendCompatibilityStatus
        ) {
            // Only FULL_OUTDATED opens the rate dialog; every other status is ignored.
            if (status == BackendCompatibilityStatus.FULL_OUTDATED) {
                MarketRateDialog.showRateDialog(this)
            }
        }
    }

}
