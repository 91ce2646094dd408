package unnamed

import com.yandex.xplat.payment.sdk.PaymentField

/** The e-mail field of the card form (CardValidators' `emailValidator` checks it). */
open class EmailValidator : PaymentField()
