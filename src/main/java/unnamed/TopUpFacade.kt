/*
 * Declares top-up and payment operations: showing top-up or widget UI inside a given container,
 * exposing load states as flows, checking a payment, starting a payment flow and fetching a
 * config. The fallible suspend calls report their outcome through Result, and release is there to
 * free resources.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.yandex.payment.sdk.bank.CheckPaymentInfo
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface TopUpFacade {
    /**
     * Состояние загрузки
     */
    val topUpState: Flow<TopUpState>

    fun showTopUp(topUpSum: BigDecimal?, fragmentActivity: FragmentActivity, container: ViewGroup, scope: CoroutineScope)

    /**
     * Слушатель состояний загрузки
     */
    fun observeState(scope: CoroutineScope?): Flow<LoadState>

    /**
     * All three arguments are nullable, so an implementation has to handle missing values.
     */
    suspend fun checkPayment(paymentId: String?, amount: BigDecimal?, currency: String?): Result<CheckPaymentInfo>

    suspend fun startPaymentFlow(
        context: Context?,
        isLightTheme: Boolean,
        isDevEnvironment: Boolean,
        isPaymentStartAfterTopUp: Boolean
    ): Unit

    suspend fun fetchConfig(): Result<BankMoney>

    /**
     * Освобождение ресурсов
     */
    fun release()

    /**
     * Отображение в переданном View
     */
    fun showWidget(fragmentActivity: FragmentActivity, container: ViewGroup, scope: CoroutineScope)
}
