/*
 * Event tree for credential manager outcomes: one failed event and one success event, with the
 * success side split further.
 */
package com.yandex.passport.internal.report

internal object CredentialManagerEvent : ReportEvent(subdomain = "credential_manager") {
    /**
     * Parent of the separate save and request success events, so each success kind is reported on
     * its own.
     */
    object CredentialManagerSuccess : ReportEvent(subdomain = "success", parent = CredentialManagerEvent) {
        object CredentialManagerSuccessSave : ReportEvent(parent = CredentialManagerSuccess, subdomain = "save")
        object CredentialManagerSuccessRequest : ReportEvent(parent = CredentialManagerSuccess, subdomain = "request")
    }
    object CredentialManagerFailed : ReportEvent(subdomain = "failed", parent = CredentialManagerEvent)
}
