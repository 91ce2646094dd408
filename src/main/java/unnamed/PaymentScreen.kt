/*
 * Declares what the payment sheet host offers to payment flow code: on top of Screen and Navigable
 * it exposes the current payment process, the sheet, loading and processing state, and calls that
 * show fragments, headers, SBP operations, SBP challenges, success or a snack bar, and that
 * finish, go back or dismiss the sheet. It holds only declarations; all behavior comes from the
 * implementing class.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.yandex.payment.common.data.TextRes
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PersonalInfo
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.xplat.payment.sdk.NewCard

public interface PaymentScreen : Screen, Navigable {
    /**
     * Declared var, so every implementation must supply a setter as well as a getter.
     */
    public var personalInfo: PersonalInfo
    public fun showFragment(fragment: Fragment, forceCvv: Boolean)
    public val newCard: NewCard?
    public fun hideKeyboard()
    public fun setTitle(@StringRes titleRes: Int, @StringRes subtitleRes: Int?)
    public val libraryBuildConfig: LibraryBuildConfig
    public val isSbpAvailable: Boolean
    public val isCardSaveAllowed: Boolean
    public fun setPayment(payment: SheetController.PaymentProcess)
    public fun showSbpOperation(email: String, sbpOperation: SbpOperation?, canGoBack: Boolean, selectedBankScheme: String?)
    public fun finishPayment()
    public fun <T : Any> findFragment(fragment: Fragment, clazz: Class<T>): T?
    public fun getFragmentFactory(): FragmentFactory
    public fun getLifecycleScope(): LifecycleScope
    public fun getNavigator(): Navigator
    public fun getPayment(): SheetController.PaymentProcess
    public fun goBack()
    public fun setMetaJson(metaJson: String)
    public val paymentState: PaymentState
    public fun getSheetController(): SheetController
    public val isFullscreen: Boolean
    public fun getSheetState(): SheetState
    public val isLoadingVisible: Boolean
    public fun showHeader(showCloseButton: Boolean, title: TextRes)
    public val isPaymentEnabled: Boolean
    public fun dismissSheet()
    public fun showSbpChallenge(challengeInfo: SbpChallengeInfo, sbpToken: PaymentMethod.SbpToken?)
    public fun setBackButtonEnabled(isBackButtonEnabled: Boolean)
    public val isProcessing: Boolean
    public val isSheetVisible: Boolean
    public fun showSuccess()
    /**
     * The null default for subtitle lives in the interface, and overrides inherit it because
     * Kotlin forbids restating defaults there.
     */
    public fun showSnackBar(title: String, subtitle: String? = null)
}
