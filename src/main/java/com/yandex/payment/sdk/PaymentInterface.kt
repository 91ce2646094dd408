package com.yandex.payment.sdk

import android.content.Intent
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.ui.bind.BindCardActivity
import com.yandex.payment.sdk.ui.payment.PaymentActivity
import com.yandex.payment.sdk.ui.preselect.PreselectActivity
import unnamed.Promise

/**
 * The main interface for the payment.
 */
interface PaymentInterface {
    /**
     * Returns available payment methods.
     */
    fun getAvailablePaymentMethods(): Promise<List<PaymentMethod>>

    /**
     * Dismisses the payment screen.
     */
    fun dismiss()

    /**
     * Get intent for bind sbp
     * @param redirectUrl - url for result of the bind
     */
    fun createBindSbpIntent(redirectUrl: String): Intent

    /**
     * Get intent for payment method selecting
     * @param activityClass - correspond __Activity that stores payment method selection UI
     * @param defaultPaymentMethodId - id of the payment method selected by default
     */
    fun <T : PreselectActivity> createSelectMethodIntent(activityClass: Class<in T> = PreselectActivity::class.java, defaultPaymentMethodId: String? = null): Intent

    /**
     * Get intent for payment if all required data can be get from token and orderInfo.
     * @param token - token for using the payment SDK's API
     * @param orderInfo - order data
     * @param activityClass - correspond __Activity that stores payment method selection UI
     */
    fun <T : PreselectActivity> createContinuePaymentIntent(token: PaymentToken, orderInfo: OrderInfo?, activityClass: Class<in T>): Intent

    /**
     * Get intent for payment if all required data can be get from token and selectedMethod.
     * @param token - token for using the payment SDK's API
     * @param selectedMethod - payment method for paying
     * @param activityClass - correspond __Activity that stores payment UI
     */
    fun <T : PaymentActivity> createPayIntent(token: PaymentToken, selectedMethod: PaymentMethod?, activityClass: Class<in T>): Intent

    /**
     * Get Intent for new card binding
     * @param activityClass - correspond __Activity that stores payment bind screen
     */
    fun <T : BindCardActivity> createBindWithVerifyCardIntent(activityClass: Class<in T> = BindCardActivity::class.java): Intent

    /**
     * Get Intent for select payment method and pay
     * @param defaultPaymentMethodId - id of the payment method selected by default
     * @param activityClass - correspond __Activity that stores payment UI
     */
    fun <T : PreselectActivity> createSelectAndPayIntent(defaultPaymentMethodId: String?, activityClass: Class<in T>): Intent
}
