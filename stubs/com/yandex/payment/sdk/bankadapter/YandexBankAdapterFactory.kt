// Stand-in for the bank SDK's adapter (com.yandex.payment.sdk.bankadapter, not in this app): the payment
// SDK finds it by class name. Plain: no balance, its screens are not shown, and its payment check always
// asks for a top-up first (a payment from the bank card is not approved here).
package com.yandex.payment.sdk.bankadapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.yandex.payment.sdk.bank.CheckPaymentInfo
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import unnamed.BankMoney
import unnamed.LoadState
import unnamed.TopUpFacade
import unnamed.TopUpState

class YandexBankAdapterFactory {
    fun create(): TopUpFacade = object : TopUpFacade {
        override val topUpState: Flow<TopUpState> = MutableSharedFlow()
        override fun showTopUp(topUpSum: BigDecimal?, fragmentActivity: FragmentActivity, container: ViewGroup, scope: CoroutineScope) = Unit
        override fun observeState(scope: CoroutineScope?): Flow<LoadState> = flowOf(LoadState.Idle)
        override suspend fun checkPayment(paymentId: String?, amount: BigDecimal?, currency: String?): Result<CheckPaymentInfo> =
            Result.success(CheckPaymentInfo(CheckPaymentInfo.Status.Conditional(CheckPaymentInfo.Condition.TOPUP)))
        override suspend fun startPaymentFlow(context: Context?, isLightTheme: Boolean, isDevEnvironment: Boolean, isPaymentStartAfterTopUp: Boolean) = Unit
        override suspend fun fetchConfig(): Result<BankMoney> = Result.success(BankMoney.ZERO)
        override fun release() = Unit
        override fun showWidget(fragmentActivity: FragmentActivity, container: ViewGroup, scope: CoroutineScope) = Unit
    }
}
