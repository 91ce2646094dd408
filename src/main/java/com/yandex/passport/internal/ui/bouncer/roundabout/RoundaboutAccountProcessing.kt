/*
 * Turns the bouncer UI state into the rows of the account roundabout and hands them to
 * RoundaboutAdapter. process moves to the main dispatcher, builds the rows on the default
 * dispatcher through transform, reports them, then waits for the adapter to take them. Each
 * account becomes a Phonish or DefaultAccount row, and createAccountItem and resolveAccountKind
 * fill in the DefaultAccount fields and its variant. A Placeholder row is always added at the end.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.LocalizedBadge
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.roundabout.items.DefaultAccount
import com.yandex.passport.internal.ui.bouncer.roundabout.items.Phonish
import com.yandex.passport.internal.ui.bouncer.roundabout.items.Placeholder
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialProvider
import kotlinx.coroutines.withContext

/**
 * Class that transforms a list of [BouncerAccount] into roundabout list items and submits them to [RoundaboutAdapter].
 */
internal class RoundaboutAccountProcessing(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val adapter: RoundaboutAdapter,
    private val reporter: AccountsReporter
) {

    /**
     * Rows are reported before they are submitted, and awaitSubmit suspends the caller until the
     * adapter has taken the new list.
     */
    suspend fun process(data: BouncerModel.BouncerUiState) {
        withContext(coroutineDispatchers.main) {
            val items = transform(data)

            reporter.reportItems(items)

            adapter.awaitSubmit(items)
        }
    }

    /**
     * Only the mapping runs on the default dispatcher. The result always ends with Placeholder, so
     * two accounts give three rows and an empty account list gives just the Placeholder.
     */
    private suspend fun transform(data: BouncerModel.BouncerUiState): List<Any> {
        return withContext(coroutineDispatchers.default) {
            val accountItems: List<Any> = data.accounts.map {
                // This when is used as a value with no else branch, so it must cover every
                // BouncerAccount case.
                when (it) {
                    is BouncerAccount.AccountItem -> {
                        // Phonish accounts become Phonish rows, and all others get
                        // the full DefaultAccount row.
                        if (it.account.accountType == PassportAccountType.PHONISH) {
                            Phonish(
                                masterAccount = it.account,
                                phone = it.account.displayLogin.orEmpty(),
                                deleteMessageOverride = data.properties.visualProperties.getTitle()
                            )
                        } else {
                            createAccountItem(it.account, data, it.badges)
                        }
                    }
                }
            } + Placeholder

            accountItems
        }
    }

    /**
     * email falls back to the origin only when the origin contains "@", otherwise it stays null.
     * hasPlus needs both a Plus subscription and plus enabled in the visual properties.
     */
    private fun createAccountItem(
        it: MasterAccount,
        data: BouncerModel.BouncerUiState,
        badges: List<LocalizedBadge>
    ) = DefaultAccount(
        masterAccount = it,
        avatarUrl = it.avatarUrl,
        publicName = it.nickname,
        displayLogin = it.displayLogin,
        email = it.login
            ?: it.origin?.takeIf { it.contains("@") },
        phoneNumber = it.phoneNumber,
        hasPlus = it.hasPlus && data.properties.visualProperties.plusProperties.isEnabled,
        variant = resolveAccountKind(it),
        deleteMessageOverride = data.properties.visualProperties.getTitle(),
        badges = badges
    )

    private fun resolveAccountKind(it: MasterAccount): RoundaboutItem {
        if (it.login?.endsWith("@staff.example") == true) {
            return RoundaboutItem.Other
        }
        return when (it.accountType) {
            // PORTAL accounts get Blank only when they are OAuth-only, and Plus otherwise.
            PassportAccountType.PORTAL -> if (it.isOAuthOnly) RoundaboutItem.Blank else RoundaboutItem.Plus
            PassportAccountType.LITE -> RoundaboutItem.Add
            PassportAccountType.PDD -> RoundaboutItem.Login
            PassportAccountType.SOCIAL -> {
                RoundaboutItem.Social(
                    provider = when (it.socialConfiguration) {
                        PassportSocialConfiguration.SOCIAL_VKONTAKTE -> SocialProvider.VKONTAKTE
                        PassportSocialConfiguration.SOCIAL_FACEBOOK -> SocialProvider.FACEBOOK
                        PassportSocialConfiguration.SOCIAL_TWITTER -> SocialProvider.TWITTER
                        PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> SocialProvider.ODNOKLASSNIKI
                        PassportSocialConfiguration.SOCIAL_MAILRU -> SocialProvider.MAILRU
                        PassportSocialConfiguration.SOCIAL_GOOGLE -> SocialProvider.GOOGLE
                        PassportSocialConfiguration.SOCIAL_ESIA -> SocialProvider.ESIA
                        else -> {
                            // An unsupported social configuration is logged only when the Logger
                            // is enabled, and the row still gets built.
                            if (Logger.isEnabled()) {
                                Logger.log("Unsupported social ${it.socialConfiguration}")
                            }
                            // Any social configuration not listed above falls back to the FACEBOOK
                            // provider.
                            SocialProvider.FACEBOOK
                        }
                    }
                )
            }
            // CHILDISH gets Empty, and every type not listed above gets Retry.
            PassportAccountType.CHILDISH -> RoundaboutItem.Empty
            else -> RoundaboutItem.Retry
        }
    }

    private companion object
}
