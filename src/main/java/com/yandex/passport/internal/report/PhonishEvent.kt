/*
 * Declares a three-level event tree: phonish, then its upgrade child, then six steps of the
 * upgrade flow. The steps are start, entering a phone number, entering a name, sending an SMS,
 * success and failure.
 */
package com.yandex.passport.internal.report

internal object PhonishEvent : ReportEvent(name = "phonish") {

    /**
     * UpgradeEvent is both a child of PhonishEvent and the parent of every event nested inside it.
     */
    object UpgradeEvent : ReportEvent(
        parent = PhonishEvent,
        name = "upgrade"
    ) {

        object UpgradeFailedEvent : ReportEvent(
            parent = UpgradeEvent,
            name = "failed"
        )

        object UpgradeOpenEnterPhoneEvent : ReportEvent(
            parent = UpgradeEvent,
            name = "open_enter_phone"
        )

        object UpgradeOpenEnterNameEvent : ReportEvent(
            parent = UpgradeEvent,
            name = "open_enter_name"
        )

        object UpgradeSendSmsEvent : ReportEvent(
            parent = UpgradeEvent,
            name = "send_sms"
        )

        /**
         * The reported name is start_upgrade, not start, so searches should use this string rather
         * than the object name.
         */
        object UpgradeStartEvent : ReportEvent(
            parent = UpgradeEvent,
            name = "start_upgrade"
        )

        object UpgradeSuccessEvent : ReportEvent(
            parent = UpgradeEvent,
            name = "success"
        )
    }
}
