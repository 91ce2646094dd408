/*
 * Reports master-token quarantine, revocation, rotation and save events, all blocked by
 * BaseReporter when the master-token feature flag is off. In the shown methods a token string
 * never goes into a parameter as it is. It is either wrapped in MaskMasterTokenParam or
 * MaskNewMasterTokenParam, or, for the quarantine list, replaced by TokenHashing.hash before being
 * used as a map key. The list report goes through reportWithParams as a key-value map, while the
 * other methods use ReportParam lists.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountComponent
import com.yandex.passport.internal.report.BooleanParam
import com.yandex.passport.internal.report.ErrorMessageParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MaskMasterTokenParam
import com.yandex.passport.internal.report.MaskNewMasterTokenParam
import com.yandex.passport.internal.report.MasterTokenEvent
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage
import com.yandex.passport.internal.util.TokenHashing

internal class MasterTokenReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean {
        return feature.isMasterTokenEnabled()
    }

    fun reportTokenList(list: List<QuarantineMasterTokenStorage.QuarantinedToken>) {
        // Each quarantined token becomes one entry, with the hashed token text as the key and the
        // account uid as the value.
        val tokenResult = list.toTokenMap()
        reportWithParams(MasterTokenEvent.MasterTokenQuarantine.MasterTokenQuarantineGetList, tokenResult)
    }

    private fun List<QuarantineMasterTokenStorage.QuarantinedToken>.toTokenMap(): Map<String, Long> {
        // associate keeps the last pair for a repeated key, so two tokens with the same hash text
        // leave a single entry.
        return associate { token ->
            TokenHashing.hash(token.masterToken).toString() to token.uid.value
        }
    }

    fun reportTokenRevoked(quarantineMasterToken: QuarantineMasterTokenStorage.QuarantinedToken) {
        reportVarargs(
            MasterTokenEvent.MasterTokenRevoked,
            AccountComponent(quarantineMasterToken.uid.value),
            MaskMasterTokenParam(quarantineMasterToken.masterToken)
        )
    }

    fun reportTokenQuarantined(quarantineMasterToken: QuarantineMasterTokenStorage.QuarantinedToken) {
        reportVarargs(
            MasterTokenEvent.MasterTokenQuarantine.MasterTokenQuarantineAdd,
            AccountComponent(quarantineMasterToken.uid.value),
            MaskMasterTokenParam(quarantineMasterToken.masterToken)
        )
    }

    /**
     * newMasterToken may be null and is handed to MaskNewMasterTokenParam as it is; the error
     * message is appended only when it is non-null.
     */
    fun reportTokenRefresh(
        uid: Long,
        masterToken: String,
        newMasterToken: String?,
        isSuccess: Boolean,
        error: String? = null
    ) {
        val params = mutableListOf<ReportParam>(
            AccountComponent(uid),
            MaskMasterTokenParam(masterToken),
            MaskNewMasterTokenParam(newMasterToken),
            BooleanParam(isSuccess)
        )
        error?.let {
            params.add(ErrorMessageParam(it))
        }
        reportIterable(MasterTokenEvent.MasterTokenRotation.MasterTokenRotationGetNewToken, params)
    }

    fun reportQuarantineCleared() {
        reportEmpty(MasterTokenEvent.MasterTokenQuarantine.MasterTokenQuarantineSharedPreferencesIsNull)
    }

    /**
     * The uid here is a plain Long rather than a Uid, as in reportTokenRefresh.
     */
    fun reportTokenSaved(uid: Long, masterToken: String) {
        reportVarargs(
            MasterTokenEvent.MasterTokenReceivedSuccess,
            AccountComponent(uid),
            MaskMasterTokenParam(masterToken)
        )
    }

    companion object
}
