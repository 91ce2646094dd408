/*
 * Groups five payment field models for card number, expiry date, CVN, email and phone, and is open
 * so it can be subclassed.
 */
package unnamed

open class CardValidators(
    val numberValidator: PaymentFieldModel<NumberField>,
    val expirationDateValidator: PaymentFieldModel<MonthYear>,
    val cvnValidator: PaymentFieldModel<LengthCheckedField>,
    val emailValidator: PaymentFieldModel<EmailValidator>,
    val phoneValidator: PaymentFieldModel<StringValue>,
)
