/*
 * Declares the qr_without_qr event with a single processing_started child.
 */
package com.yandex.passport.internal.report

internal object QrWithoutQrEvent : ReportEvent(name = "qr_without_qr") {

    object QrProcessingStartedEvent : ReportEvent(
        parent = QrWithoutQrEvent,
        name = "processing_started"
    )
}
