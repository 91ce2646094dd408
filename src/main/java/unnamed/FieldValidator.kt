/*
 * Validates an input field, returning null when its value passes isValidInput and a new
 * ValidationError otherwise.
 */
package unnamed

import com.yandex.payment.sdk.core.utils.isValidInput
import com.yandex.xplat.payment.sdk.ValidationError

class FieldValidator : PaymentFieldModel<InputField>() {
    override fun toPaymentItem(field: InputField): ValidationError? =
        if (field.value().isValidInput()) null else ValidationError.create()
}
