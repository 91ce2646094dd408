/*
 * Declares the confirm_phone_number event with cancelled and success children, each with
 * ConfirmPhoneNumberEvent as its parent.
 */
package com.yandex.passport.internal.report

internal object ConfirmPhoneNumberEvent : ReportEvent(name = "confirm_phone_number") {

    object ConfirmPhoneCancelledEvent : ReportEvent(
        parent = ConfirmPhoneNumberEvent,
        name = "cancelled"
    )

    object ConfirmPhoneSuccessEvent : ReportEvent(
        parent = ConfirmPhoneNumberEvent,
        name = "success"
    )
}
