/*
 * Fetches full user info for a master token and turns it into a ModernAccount on the IO
 * dispatcher. The request carries the current UI language tag. On success the code reports
 * analytics, builds a stash, creates the account, saves the members list through DatabaseHelper
 * and adds any upgrade status to the stash. A failed user-info fetch passes through unchanged,
 * without any of these side effects.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.ui.lang.LanguageUtils
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.SessionReporter
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.stash.StashCell

internal open class FetchMasterAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getAllUserInfoUseCase: GetAllUserInfoUseCase,
    private val tokenActionReporter: SessionReporter,
    private val databaseHelper: DatabaseHelper,
    private val uiLanguage: UiLanguageProvider,
) : CoroutineUseCase<FetchMasterAccountUseCase.Params, ModernAccount>(coroutineDispatchers.io) {

    override suspend fun run(
        params: Params
    ): Result<ModernAccount> {
        // The locale is turned into a language tag so the user-info request uses the UI's
        // language.
        val language = LanguageUtils.toLanguageTag(uiLanguage.locale)
        val result = getAllUserInfoUseCase.execute(
            GetAllUserInfoUseCase.RunParams(
                masterToken = params.masterToken,
                environment = params.environment,
                locationId = params.locationId,
                language = language,
                null
            )
        )
        return result.map { getAllUserInfoResult ->
            val accountRow = getAllUserInfoResult.userInfo
            // Analytics are reported once per successful fetch, before the account is built or
            // stored.
            tokenActionReporter.reportAnalytics(
                accountRow.uid.toString(),
                params.analyticsFromValue,
                params.locationId
            )
            var stash = Stash.empty()
            // Accounts of type 12 keep the social provider code in their stash
            if (accountRow.aliasType == 12) {
                // When socialCode is null, null is passed as the value for this cell.
                stash = stash.withValue(
                    StashCell.MAILISH_SOCIAL_CODE,
                    params.socialCode?.code,
                    true
                )
            }
            // A new master token from the response replaces the one passed in; otherwise the
            // caller's token is kept.
            val account = ModernAccount.create(
                params.environment,
                getAllUserInfoResult.newMasterToken ?: params.masterToken,
                accountRow,
                stash,
                null
            )
            // Members are saved under the account's displayLogin, a database write made inside the
            // success mapping.
            databaseHelper.updateMembers(account.displayLogin, getAllUserInfoResult.membersList)
            // The status is stored as its enum ordinal in text, so ordinal 2 becomes "2". The copy
            // starts from the local stash, which already holds any social code set above. With no
            // status the account is returned as created.
            return@map getAllUserInfoResult.passportAccountUpgradeStatus?.let {
                account.copy(
                    stash = stash.withValue(
                        StashCell.UPGRADE_STATUS, it.ordinal.toString()
                    )
                )
            } ?: account
        }
    }

    /**
     * locationId goes to both the user-info request and the analytics report; socialCode is used
     * only when the account's aliasType is 12.
     */
    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val socialCode: PassportSocialProviderCode?,
        val analyticsFromValue: AnalyticsFromValue
    )
}
