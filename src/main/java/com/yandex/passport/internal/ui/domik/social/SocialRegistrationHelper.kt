/*
 * Decides whether a master account may go on to social registration by combining the account's
 * type with the account-type filter in the login properties, web AM properties and two feature
 * flags. isRegistrationBlocked is the entry point and ORs the social check with the lite check.
 * The social check is public, so other code can call it alone. A helper also reads the back-stack
 * size from an activity that must be a FragmentBackStackHost.
 */
package com.yandex.passport.internal.ui.domik.social

import android.app.Activity
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.FragmentBackStackHost

object SocialRegistrationHelper {
    /**
     * The cast throws ClassCastException for any activity that does not implement
     * FragmentBackStackHost.
     */
    fun getBackStackSize(activity: Activity): Int {
        val host = activity as FragmentBackStackHost
        return host.fragmentBackStack.size()
    }

    fun isRegistrationBlocked(
        loginProperties: LoginProperties,
        flagRepository: FlagRepository,
        masterAccount: MasterAccount
    ): Boolean =
        isSocialRegistrationForbidden(loginProperties, flagRepository, masterAccount) ||
            isLiteWithoutLiteFilter(loginProperties, masterAccount)

    fun isAuthDisabled(loginProperties: LoginProperties): Boolean =
        loginProperties.visualProperties.isAuthDisabled

    fun isSocialRegistrationForbidden(
        loginProperties: LoginProperties,
        flagRepository: FlagRepository,
        masterAccount: MasterAccount
    ): Boolean {
        // Account type 6 is checked against the SOCIAL filter, type 5 against the LITE filter.
        val isNoticed = masterAccount.type == 6
        val isSocialFiltered = loginProperties.filter.includes(PassportAccountType.SOCIAL)
        val hasUidLowerBound = flagRepository.get(FeatureFlag.ignoreSocialFilter)
        val webAmProperties = loginProperties.webAmProperties
        val ignoresSocialRegForbidden = (webAmProperties != null && webAmProperties.isSocialCheckDisabled) ||
            flagRepository.get(FeatureFlag.skipSocialAccountCheck)

        // Either override returns false at once. Otherwise only type 6 can be forbidden, and the
        // filter cancels it unless ignoreSocialFilter is set. Type 6 with SOCIAL in the filter and
        // the flag off gives !(true && true), so false. The same account without SOCIAL in the
        // filter gives true.
        return !ignoresSocialRegForbidden && isNoticed && !(isSocialFiltered && !hasUidLowerBound)
    }

    /**
     * True only for a type 5 account when the filter does not include LITE. Every other type
     * returns false here.
     */
    private fun isLiteWithoutLiteFilter(
        loginProperties: LoginProperties,
        masterAccount: MasterAccount
    ): Boolean =
        masterAccount.type == 5 &&
            !loginProperties.filter.includes(PassportAccountType.LITE)
}
