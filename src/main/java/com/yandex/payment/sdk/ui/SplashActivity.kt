/*
 * Shows a splash layout while feature flags initialize on an IO thread, waiting at most one
 * second, then starts the next screen through an activity result contract and finishes with
 * whatever result it returns. A cancel broadcast cancels the current payment operation and calls
 * finishCancelled.
 */
package com.yandex.payment.sdk.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.yandex.payment.sdk.xflags.XFlagsInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SplashBinding
import unnamed.SplashResult
import unnamed.SplashResultContract

internal class SplashActivity : BaseActivity() {
    /**
     * Emits once after one second and acts as the upper bound on waiting for flags.
     */
    private val featureFlagsTimeoutFlow: Flow<Unit> = flow {
        delay(1000)
        emit(Unit)
    }

    /**
     * Registered at field initialization, before the activity starts, as the Activity Result API
     * requires.
     */
    private val resultLauncher = registerForActivityResult(SplashResultContract()) { result ->
        finishWithResult(result)
    }

    private val cancelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getComponent().paymentController().currentOperation().cancel()
            finishCancelled()
        }
    }

    override fun getCancelReceiver(): BroadcastReceiver? = cancelReceiver

    private fun finishWithResult(result: SplashResult) {
        setResult(result.resultCode, result.intent)
        finish()
    }

    /**
     * The flow is cold, so initialization runs only when it is collected; a missing uid is passed
     * as an empty string.
     */
    private fun buildFeatureFlagsFlow(): Flow<Unit> = flow {
        withContext(Dispatchers.IO) {
            XFlagsInit(this@SplashActivity, getComponent().environment(), getComponent().eventReporter()).initialize(
                getComponent().mobileBackendApi(),
                getComponent().appInfoHolder().getAppInfo(),
                getComponent().sharedPreferences(),
                getComponent().eventReporter(),
                getComponent().userInfo().getUid() ?: ""
            )
        }
        emit(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashBinding.inflate(layoutInflater).root)
        lifecycleScope.launch {
            // Continue once the feature flags are loaded or the timeout expires, whichever comes first.
            listOf(buildFeatureFlagsFlow(), featureFlagsTimeoutFlow)
                .merge()
                .first()
            // The extras are forwarded unchanged, and the zero transitions suppress the animation.
            resultLauncher.launch(intent.extras)
            overridePendingTransition(0, 0)
        }
    }
}
