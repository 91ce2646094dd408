/*
 * Gives every payment screen a shared start and end. onCreate applies the stored theme before the
 * platform sets up the screen, then registers the dismiss receiver; onDestroy unregisters it, and
 * the finish methods set the result the host reads. The payment component is looked up in
 * BaseComponentFactory by the logger key from the launching intent.
 */
package com.yandex.payment.sdk.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.yandex.payment.sdk.core.data.PaymentKitError
import unnamed.BaseComponent
import unnamed.BaseComponentFactory
import unnamed.LocalBroadcaster
import unnamed.PaymentResultParser
import unnamed.ThemeStorage
import unnamed.ThemeStyles

/**
 * The base of the SDK's screens: finds the payment's component by the intent's logger key, uses
 * the theme the host set, and closes (cancelled) when the host dismisses the payment interface.
 */
abstract class BaseActivity : FragmentActivity() {
    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: android.content.Context, intent: Intent) {
            finishCancelled()
        }
    }

    /** The receiver told of a dismiss; by default the screen just closes cancelled. */
    open fun getCancelReceiver(): BroadcastReceiver? = dismissReceiver

    /**
     * Throws when no component is registered under the intent's key. Callers that can meet that
     * case check hasComponent first.
     */
    fun getComponent(): BaseComponent =
        BaseComponentFactory.get(intent.getStringExtra(EXTRA_LOGGER_KEY))
            ?: throw IllegalStateException("No payment component for this screen")

    protected fun hasComponent(): Boolean = BaseComponentFactory.get(intent.getStringExtra(EXTRA_LOGGER_KEY)) != null

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme runs before super.onCreate so every view the screen creates gets this theme.
        // With no stored theme, or a null anywhere in the chain, the light style is used.
        val theme = ThemeStorage.theme?.createTracker(this)?.count ?: ThemeStyles.light
        setTheme(theme)
        super.onCreate(savedInstanceState)
        // getCancelReceiver is called again in onDestroy, so an override should return the same
        // instance both times for the unregister to match. Returning null skips registering.
        getCancelReceiver()?.let {
            LocalBroadcaster.getInstance(this).registerReceiver(it, IntentFilter(ACTION_DISMISS))
        }
    }

    override fun onDestroy() {
        getCancelReceiver()?.let { LocalBroadcaster.getInstance(this).unregisterReceiver(it) }
        super.onDestroy()
    }

    fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun finishWithError(error: PaymentKitError) {
        // An error is reported as RESULT_CANCELED with the error under
        // PaymentResultParser.EXTRA_ERROR, so the host tells it apart from a plain cancel by that
        // extra.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(PaymentResultParser.EXTRA_ERROR, error))
        finish()
    }

    fun finishWithData(data: android.os.Parcelable?) {
        // RESULT_OK always carries an Intent, which is empty when there is no data.
        setResult(Activity.RESULT_OK, if (data == null) Intent() else Intent().putExtra(PaymentResultParser.EXTRA_DATA, data))
        finish()
    }

    companion object {
        const val ACTION_DISMISS = "com.yandex.payment.sdk.ui.ui.notification.DISMISS_PAYMENT_INTERFACE"
        const val EXTRA_LOGGER_KEY = "com.yandex.payment.sdk.ui.network.extra.LOGGER_KEY"
        const val EXTRA_CLASS_NAME = "com.yandex.payment.sdk.ui.network.extra.CLASS_NAME"
        const val EXTRA_PAYMENT_TOKEN = "com.yandex.payment.sdk.ui.network.extra.PAYMENT_TOKEN"
        const val EXTRA_ORDER_INFO = "com.yandex.payment.sdk.ui.network.extra.ORDER_INFO"
        const val EXTRA_SELECTED_METHOD = "com.yandex.payment.sdk.ui.network.extra.SELECTED_METHOD"
        const val EXTRA_DEFAULT_PAYMENT_METHOD_ID = "com.yandex.payment.sdk.ui.network.extra.DEFAULT_PAYMENT_METHOD_ID"
        const val EXTRA_START_PAYMENT_AFTER_SELECT = "com.yandex.payment.sdk.ui.extra.START_PAYMENT_AFTER_SELECT"
        const val EXTRA_REDIRECT_URL = "com.yandex.payment.sdk.ui.network.extra.REDIRECT_URL"
        const val EXTRA_EMAIL = "com.yandex.payment.sdk.ui.network.extra.EMAIL"
    }
}
