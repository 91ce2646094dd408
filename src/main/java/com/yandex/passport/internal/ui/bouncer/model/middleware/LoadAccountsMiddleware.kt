/*
 * Loads the accounts and related data the bouncer screen needs whenever a start action arrives,
 * and emits them as ParametersLoaded news. Only Start actions pass the filter, so other news never
 * reach the output of this middleware. For each start, the accounts use case runs first. Its
 * returned login properties then drive account preselection, the filter used for child lookups,
 * and the relogin and bind-phone fields. Badges are fetched once per load and matched per account.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import android.text.TextUtils
import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase
import com.yandex.passport.internal.badges.GetBadgesUseCase
import com.yandex.passport.internal.badges.LocalizedBadge
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters
import com.yandex.passport.internal.usecase.GetChildishUidsUseCase
import com.yandex.passport.internal.usecase.LoadAccountsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class LoadAccountsMiddleware(
    private val loadAccountsUseCase: LoadAccountsUseCase,
    private val childrenInfoUseCase: GetChildishUidsUseCase,
    private val allowedBadgesUseCase: GetAllowedBadgesUseCase,
    private val badgesForAccountUseCase: GetBadgesUseCase
) : Middleware<BouncerNews> {

    // Turns every start action into the loaded bouncer parameters.
    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> = actions
        .filterIsInstance<BouncerNews.Start>()
        .map {
            // map handles actions one at a time, so a second Start waits until the previous load
            // finishes.
            val parameters = loadLoginParameters(it)
            BouncerNews.ParametersLoaded(parameters)
        }

    private suspend fun loadLoginParameters(action: BouncerNews.Start): BouncerParameters {
        // From here on, the login properties returned by the use case are used instead of the ones
        // carried by the action.
        val loaded = loadAccountsUseCase.execute(action.loginProperties)
        val accountsSnapshot = loaded.accountsSnapshot
        val selectedAccount = loaded.loginProperties.findSelectedAccount(accountsSnapshot)
        // The allowed badges are fetched once and shared by every account in the loop.
        val allowedBadges = allowedBadgesUseCase.execute(Unit)

        val resultList = ArrayList<BouncerAccount.AccountItem>()
        // Keys are display logins, so if two accounts share one, the later account overwrites the
        // earlier entry. Iteration keeps the accounts' order.
        val resultMap = LinkedHashMap<String, List<Uid>>()
        loaded.relevantAccounts.forEach { masterAccount ->
            val badges = accountsSnapshot.loadBadgesForAccount(allowedBadges, masterAccount)
            resultList.add(BouncerAccount.AccountItem(masterAccount, badges))

            val displayLogin = masterAccount.displayLogin
            // Hosted accounts and accounts without a display login get no map entry.
            if (!masterAccount.isHosted && displayLogin != null) {
                val childrenInfo = childrenInfoUseCase.execute(
                    GetChildishUidsUseCase.Params(
                        displayLogin,
                        masterAccount.uid.environment,
                        Filter.from(loaded.loginProperties.getFilter())
                    )
                ).getOrNull()
                if (childrenInfo != null) {
                    resultMap[displayLogin] = childrenInfo
                }
            }
        }

        // This stays null when no upgrade uid is set or that uid is absent from the snapshot.
        val bindAccount = loaded.loginProperties.getAccountUpgrade()?.uid?.toUid()?.let {
            accountsSnapshot.findByUid(it)
        }

        return BouncerParameters(
            loginProperties = loaded.loginProperties,
            accounts = resultList,
            childInfoAccount = resultMap,
            selectedAccount = selectedAccount,
            bindPhoneAccount = bindAccount,
            isRelogin = loaded.loginProperties.hasAccountHint(selectedAccount),
            isAccountChangeAllowed = true
        )
    }

    private suspend fun AccountsSnapshot.loadBadgesForAccount(
        allowedBadges: List<LocalizedBadge>,
        masterAccount: MasterAccount
    ): List<LocalizedBadge> =
        if (allowedBadges.isEmpty()) {
            emptyList()
        } else {
            // A missing row or missing user info yields an empty list through orEmpty.
            this.getRow(masterAccount.account)
                ?.userInfo?.let {
                    badgesForAccountUseCase.execute(
                        GetBadgesUseCase.Params(
                            rawUserInfo = it,
                            badges = allowedBadges,
                        )
                    )
                }.orEmpty()
        }

    private fun LoginProperties.findSelectedAccount(
        accountsSnapshot: AccountsSnapshot
    ): MasterAccount? {
        val preSelectedUid = getUid()?.toUid()
        val preSelectedLogin = getLoginHint()
        // The uid hint wins; if a uid is set but not found, the login hint is not tried and the
        // result is null.
        return when {
            preSelectedUid != null -> accountsSnapshot.findByUid(preSelectedUid)
            preSelectedLogin != null -> accountsSnapshot.findByEmail(preSelectedLogin)
            else -> null
        }
    }

    private fun LoginProperties.hasAccountHint(selectedAccount: MasterAccount?): Boolean =
        (getUid() != null && selectedAccount != null) || !TextUtils.isEmpty(getLoginHint())
}
