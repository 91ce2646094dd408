/*
 * Fronts an optional bank top-up module loaded by reflection. It forwards balance, payment checks,
 * state flows and widget display to the module's adapter, and returns fallbacks when no adapter is
 * present. The adapter is resolved once and cached, and it is kept only if promotionEnabled is
 * true at that moment. initBank sets the flag before its first adapter access, so it must run
 * before any other call for the adapter to be used. isBankAvailable caches its answer the same
 * way.
 */
package com.yandex.payment.sdk.core.utils

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.yandex.payment.sdk.bank.CheckPaymentInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import unnamed.TopUpFacade as BankAdapter
import unnamed.BankMoney
import unnamed.LoadState
import unnamed.TopUpState
import java.math.BigDecimal

object YandexBankUtils {

    /**
     * Read only when bankAdapterLazy is first evaluated; changing it afterwards does not alter the
     * cached adapter.
     */
    private var promotionEnabled = false

    private val bankAdapterLazy = lazy {
        val adapter = findBankAdapter()
        if (promotionEnabled) {
            adapter
        } else {
            null
        }
    }

    private val isBankAvailableLazy = lazy {
        getBankAdapter() != null
    }

    /**
     * Only ClassNotFoundException is caught, so a present factory without a no-arg constructor or
     * create method throws out of the first adapter access.
     */
    private fun findBankAdapter(): BankAdapter? {
        var adapter: BankAdapter? = null
        try {
            val clazz = Class.forName("com.yandex.payment.sdk.bankadapter.YandexBankAdapterFactory")
            val obj = clazz.getConstructor().newInstance()
            val ktClass = BankAdapter::class.java
            val method = clazz.getMethod("create")
            // A create whose return type is not the facade type leaves the adapter null.
            if (ktClass.isAssignableFrom(method.returnType)) {
                adapter = method.invoke(obj) as BankAdapter
            }
        } catch (e: ClassNotFoundException) {
            // The bank adapter module is not on the classpath
        }
        return adapter
    }

    private fun getBankAdapter(): BankAdapter? {
        return bankAdapterLazy.value
    }

    suspend fun checkPayment(
        paymentId: String?,
        amount: BigDecimal?,
        currency: String?
    ): Result<CheckPaymentInfo> {
        return getBankAdapter()?.checkPayment(paymentId, amount, currency)
            ?: Result.success(CheckPaymentInfo(CheckPaymentInfo.Status.Unavailable))
    }

    fun releaseBankAdapter() {
        getBankAdapter()?.release()
    }

    /**
     * Null here, rather than a failed Result, signals that no adapter is present.
     */
    suspend fun getBalance(): Result<BankMoney>? {
        return getBankAdapter()?.fetchConfig()
    }

    suspend fun getEventsFlow(): Flow<TopUpState> {
        // The fallback is a fresh shared flow that nothing emits to, so collectors wait without
        // receiving events.
        return getBankAdapter()?.topUpState ?: MutableSharedFlow()
    }

    suspend fun getBankStateFlow(scope: CoroutineScope?): Flow<LoadState> {
        // Without an adapter, the flow emits a single Rejected state and completes.
        return getBankAdapter()?.observeState(scope) ?: flowOf(LoadState.Rejected("Not in host"))
    }

    suspend fun initBank(
        context: Context?,
        isLightTheme: Boolean,
        isDevEnvironment: Boolean,
        isPromotionEnabledFlag: Boolean,
        isPaymentStartAfterTopUpFlag: Boolean
    ) {
        // Must precede getBankAdapter, because the lazy reads this flag on first access: initBank
        // with isPromotionEnabledFlag true as the first call yields the adapter, while an earlier
        // showTopUp call would already have cached null.
        promotionEnabled = isPromotionEnabledFlag
        getBankAdapter()?.startPaymentFlow(
            context,
            isLightTheme,
            isDevEnvironment,
            isPaymentStartAfterTopUpFlag
        )
    }

    fun isBankAvailable(): Boolean {
        return isBankAvailableLazy.value
    }

    fun showBankWidget(activity: FragmentActivity, container: ViewGroup, scope: CoroutineScope) {
        getBankAdapter()?.showWidget(activity, container, scope)
    }

    fun showTopUp(
        topUpSum: BigDecimal?,
        activity: FragmentActivity,
        container: ViewGroup,
        scope: CoroutineScope
    ) {
        getBankAdapter()?.showTopUp(topUpSum, activity, container, scope)
    }
}
