/*
 * Event tree for the master token lifecycle: receiving a token (started, success, error), revoking
 * it or failing to, and dropping it, plus two subgroups. Quarantine covers adding, removing and
 * listing entries and a null shared preferences case; rotation covers its start and getting a new
 * token.
 */
package com.yandex.passport.internal.report

internal object MasterTokenEvent : ReportEvent(subdomain = "master_token") {
    object MasterTokenReceivedStarted : ReportEvent(parent = MasterTokenEvent, subdomain = "token_received_started")
    object MasterTokenReceivedSuccess : ReportEvent(parent = MasterTokenEvent, subdomain = "token_received_success")
    object MasterTokenReceivedError : ReportEvent(parent = MasterTokenEvent, subdomain = "token_received_error")
    object MasterTokenRevokeFailed : ReportEvent(parent = MasterTokenEvent, subdomain = "token_revoke_failed")
    object MasterTokenRevoked : ReportEvent(parent = MasterTokenEvent, subdomain = "token_revoked")
    object MasterTokenDropped : ReportEvent(parent = MasterTokenEvent, subdomain = "token_dropped")
    /**
     * Parent only; each quarantine action reports through one of its four nested events.
     */
    object MasterTokenQuarantine : ReportEvent(parent = MasterTokenEvent, subdomain = "quarantine") {
        /**
         * Separate from the add, remove and get_list events, so a null preferences case is
         * reported on its own.
         */
        object MasterTokenQuarantineSharedPreferencesIsNull : ReportEvent(parent = MasterTokenQuarantine, subdomain = "shared_preferences_is_null")
        object MasterTokenQuarantineAdd : ReportEvent(parent = MasterTokenQuarantine, subdomain = "add")
        object MasterTokenQuarantineRemove : ReportEvent(parent = MasterTokenQuarantine, subdomain = "remove")
        object MasterTokenQuarantineGetList : ReportEvent(parent = MasterTokenQuarantine, subdomain = "get_list")
    }
    /**
     * Parent for rotation stages; started and get_new_token are its only children.
     */
    object MasterTokenRotation : ReportEvent(parent = MasterTokenEvent, subdomain = "rotation") {
        object MasterTokenRotationStarted : ReportEvent(parent = MasterTokenRotation, subdomain = "started")
        object MasterTokenRotationGetNewToken : ReportEvent(parent = MasterTokenRotation, subdomain = "get_new_token")
    }
}
