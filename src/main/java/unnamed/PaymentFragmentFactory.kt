/*
 * Declares the contract for building each Fragment of a payment flow: loading, card entry, wallet,
 * result, error and SBP screens. Each builder takes only flags, text resources and identifiers.
 * The implementation decides layout and behaviour.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.yandex.payment.common.data.TextRes
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.sdk.core.camerascanner.CameraCardScannerProvider
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.SbpChallengeInfo

interface PaymentFragmentFactory {
    /**
     * Accepts any object and returns it wrapped in a ComponentHolder.
     */
    fun wrapComponent(component: Any): ComponentHolder
    fun createLoadingFragment(): Fragment
    /**
     * Card details, result and error screens all take the same four TextRes values.
     */
    fun createCardDetailsFragment(
        showBackButton: Boolean,
        showCloseButton: Boolean,
        title: TextRes,
        mainButtonText: TextRes,
        subtitle: TextRes,
        extraButtonText: TextRes
    ): Fragment

    fun createAddCardFragment(
        isBackButtonEnabled: Boolean,
        shouldShowSaveCard: Boolean,
        isNfcFlagEnabled: Boolean
    ): Fragment

    fun createWalletFragment(isPaymentContext: Boolean): Fragment
    fun createVerifyCardFragment(
        verifyCardId: String,
        cameraCardScannerProvider: CameraCardScannerProvider,
        isNfcFlagEnabled: Boolean
    ): Fragment

    fun createSavedCardFragment(
        digits: Int,
        cardSystem: String,
        cardSuffix: String
    ): Fragment

    fun createPaymentOptionsFragment(
        startPaymentAfterSelect: Boolean,
        defaultPaymentMethodId: String
    ): Fragment

    /**
     * metaJson defaults to null, so callers may pass only the method.
     */
    fun openSelectFragment(
        method: PaymentMethod,
        metaJson: String? = null
    ): Fragment

    /**
     * delayToAutoHide is a Long given by the caller; its unit is not fixed here.
     */
    fun createResultFragment(
        title: TextRes,
        mainButtonText: TextRes,
        subtitle: TextRes,
        extraButtonText: TextRes,
        delayToAutoHide: Long
    ): Fragment

    fun createErrorFragment(
        title: TextRes,
        mainButtonText: TextRes,
        subtitle: TextRes,
        extraButtonText: TextRes,
        delayToAutoHide: Long
    ): Fragment

    /**
     * selectedBankScheme is passed as a plain String.
     */
    fun createSbpFragment(
        email: String,
        sbpOperation: SbpOperation,
        canGoBack: Boolean,
        selectedBankScheme: String
    ): Fragment

    fun createBindCardFragment(
        isBackButtonEnabled: Boolean,
        startPaymentAfterSelect: Boolean,
        isNfcFlagEnabled: Boolean
    ): Fragment

    /**
     * token is nullable, so a challenge screen can be built without an SBP token.
     */
    fun createSbpChallengeFragment(
        info: SbpChallengeInfo,
        token: PaymentMethod.SbpToken?
    ): Fragment
}
