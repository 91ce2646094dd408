/*
 * Declares what a payment screen exposes to its collaborators: the router, the lifecycle host,
 * optional payment and email sheets, and its loading, enabled and visible state. It also covers
 * title and fragment display, sheet state, card info, intent handling, child lookup, and showing
 * errors, banks and the end of loading.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.yandex.payment.common.data.TextRes
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.PaymentKitError

interface PaymentScreen3 : Screen2, Navigable {

    fun getRouter(): PaymentFacade

    fun getHost(): LifecycleScope

    fun getPaymentSheet(): PaymentSheet?

    fun getBottomSheet(): PaymentEmailAuth?

    fun isLoading(): Boolean

    fun isEnabled(): Boolean

    fun isVisible(): Boolean

    fun setTitle(showCloseButton: Boolean, title: TextRes?)

    fun showFragment(fragment: Fragment)

    fun getSheetState(): PaymentScreenActions

    fun getCardInfo(): ResIdProvider2?

    fun close()

    fun handleIntent(intent: Intent): Boolean

    fun <T> findChild(parent: Fragment, `class`: Class<T>): T?

    fun showError(error: PaymentKitError?)

    fun showSbpBank(title: Int, token: BoundSbpToken?)

    fun hideLoading()

}
