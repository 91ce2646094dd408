/*
 * Extends CardInput with the entered card, null when none is available, and listeners for state
 * changes, help requests and validation errors.
 */
package unnamed

import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.divkit.bind.view.ValidationState
import com.yandex.xplat.payment.sdk.NewCard

internal interface PaymentCardInput : CardInput {
    val newCard: NewCard?
    fun setFragmentOnStateChangeListener(listener: (CardInput.State) -> Unit)
    fun setHelpCallback(helpCallback: (Int) -> Unit)
    fun setInputErrorListener(listener: (ValidationState) -> Unit)
}
