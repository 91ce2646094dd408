/*
 * Declares the internal contract for a payment kit screen. It exposes read-only state, such as the
 * payment methods and build configuration, plus UI commands for errors, snackbars, the title, the
 * close and back buttons, and payment method selection. The generic resolve maps a fragment and a
 * Class to a value of that class.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.yandex.payment.common.data.TextRes
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig

internal interface PaymentKitView : Screen2 {
    val walletData: PaymentMethodsSource2
    val paymentSheetState: PaymentFacade2
    val titleState: LifecycleScope
    val paymentMethods: List<PaymentMethod>
    val buildConfig: LibraryBuildConfig

    fun showError(error: PaymentKitError, defaultTextResId: Int)
    /**
     * subtitle defaults to null, so callers may pass only a title.
     */
    fun showSnackBar(title: String, subtitle: String? = null)
    fun showTitle(title: TextRes, subtitleRes: Int?, iconRes: Int?)
    fun showCloseButton(showCloseButton: Boolean, title: TextRes)
    fun setBackButtonEnabled(isBackButtonEnabled: Boolean)
    fun isBackButtonVisible(): Boolean
    fun isTitleVisible(): Boolean
    fun hasPaymentMethods(): Boolean
    fun isSelectionEnabled(): Boolean
    fun selectPaymentMethod(method: PaymentMethod)
    fun setSelection(selection: Selection)
    /**
     * The result type is fixed by the clazz argument.
     */
    fun <T> resolve(fragment: Fragment, clazz: Class<T>): T
    fun close()
}
