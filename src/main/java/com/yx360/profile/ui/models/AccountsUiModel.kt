/*
 * Turns an accounts state into the account slider's UI model, making each account a user entry
 * with a heading and an avatar item, and optionally appending an add-account entry at the end.
 * Display names, initials, avatar images and colors are picked from the account's names, email,
 * monogram, image URL and color hex in fixed fallback orders. The built model then hands out
 * per-item counter and status flows, keyed by each slider item's id in the same order as the
 * entries.
 */
package com.yx360.profile.ui.models

import com.yx360.design.compose.atoms.DsStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import unnamed.AccountKey
import unnamed.AccountsState
import unnamed.AvatarColorInput
import androidx.compose.ui.graphics.Color
import unnamed.ColorFactory
import unnamed.CounterSource
import kotlinx.coroutines.CoroutineScope
import unnamed.DsTopBarStatus
import unnamed.HeadingEvent
import unnamed.HexParser
import kotlinx.coroutines.flow.StateFlow
import unnamed.SizeLocal

internal data class AccountsUiModel(
    val currentUid: AccountKey,
    val accounts: List<AccountSliderEntry>,
) {

    companion object Factory {

        fun buildDisplayName(
            firstName: String?,
            lastName: String?,
            email: String?,
        ): String {
            val base = when {
                firstName != null && lastName != null -> "$firstName $lastName"
                firstName != null -> firstName
                lastName != null -> lastName
                else -> ""
            }
            return base.ifBlank { null } ?: (email ?: "")
        }

        // Monogram first, then both name initials, then the first two letters of a name or the email.
        private fun initials(
            firstName: String?,
            lastName: String?,
            email: String?,
            monogram: String?,
        ): String? = when {
            // A monogram is uppercased whole, not cut to two letters, while a lone name or the
            // email gives its first two letters; for example first "anna" with last "lee" gives
            // "AL", and only an email "bob@x" gives "BO".
            !monogram.isNullOrBlank() -> monogram.uppercase()
            !firstName.isNullOrBlank() && !lastName.isNullOrBlank() ->
                "${firstName.take(1)}${lastName.take(1)}".uppercase()

            !firstName.isNullOrBlank() -> firstName.take(2).uppercase()
            !lastName.isNullOrBlank() -> lastName.take(2).uppercase()
            !email.isNullOrBlank() -> email.take(2).uppercase()
            else -> null
        }

        private fun createAvatar(
            account: AvatarColorInput,
            avatarColorMapper: ((AvatarColorInput) -> Color)?,
        ): AvatarModel {
            val initials = initials(
                account.firstName,
                account.lastName,
                account.email,
                account.monogram,
            )

            val avatarUrl = account.avatarUrl
            // A color hex that fails to parse or convert is caught and turned into null, so the
            // avatar falls back to the mapper's color instead of failing the whole model build.
            val parsedColorFromHex = account.colorHex?.let {
                try {
                    val dsColor = ColorFactory.fromValue(HexParser.parse(it))
                    dsColor
                } catch (_: Exception) {
                    null
                }
            }

            // An image URL wins over initials, and with neither the placeholder is used; for
            // initials the parsed hex color beats the mapper, and the color stays null when both
            // are absent.
            return when {
                !avatarUrl.isNullOrBlank() -> AvatarModel.Image(avatarUrl)
                initials != null -> AvatarModel.OnlyName(
                    initials = initials,
                    color = parsedColorFromHex ?: avatarColorMapper?.invoke(account),
                )

                else -> AvatarModel.Placeholder
            }
        }

        /**
         * Accounts are mapped in their given order, and the current uid is copied as is without
         * being checked against the list.
         */
        fun create(
            accounts: AccountsState,
            avatarColorMapper: ((AvatarColorInput) -> Color)?,
            showAddAccountButton: Boolean,
        ): AccountsUiModel {
            val currentUid = accounts.currentUid
            val accountEntries = accounts.accounts
                .map { account ->
                    val displayName = buildDisplayName(
                        account.firstName,
                        account.lastName,
                        account.email,
                    )
                    // The email appears as the heading's second line only when it differs from the
                    // display name, which hides it whenever the name fell back to the email; a
                    // blank username becomes null.
                    AccountSliderEntry.UserAccountEntry(
                        uid = account.uid,
                        paid = account.isPaid,
                        accountSliderHeading = HeadingEvent(
                            name = displayName,
                            email = account.email.takeIf { it != displayName },
                            username = account.username?.takeIf { it.isNotBlank() },
                        ),
                        sliderItem = AccountItem.AvatarItemFactory.create(
                            uid = account.uid,
                            hasPlus = account.hasPlus,
                            avatarModel = createAvatar(account, avatarColorMapper),
                            description = "$displayName. ${account.email}",
                        ),
                    )
                }
                .toMutableList<AccountSliderEntry>()
                .apply {
                    // When shown, the add-account entry, with an empty heading, comes after every
                    // user entry.
                    if (showAddAccountButton) {
                        val addAccountElement = AccountSliderEntry.AddAccountEntry(
                            accountSliderHeading = HeadingEvent("", "", ""),
                            sliderItem = AccountItem.AddAccountItem,
                        )
                        add(addAccountElement)
                    }
                }

            return AccountsUiModel(
                currentUid = currentUid,
                accounts = accountEntries,
            )
        }
    }

    /**
     * Avatars get the counter source's flow for their uid, and the add-account item gets a flow
     * fixed at 0. associate keeps the last value for a repeated id, so two accounts whose uids
     * give the same text share one key.
     */
    fun createCounterFlows(counterFactory: CounterSource): Map<String, StateFlow<Int>> {
        return accounts.associate { accountSliderElement ->
            accountSliderElement.sliderItem.id to when (val item = accountSliderElement.sliderItem) {
                is AccountItem.AvatarItem -> {
                    counterFactory.flowFor(item.uid)
                }

                AccountItem.AddAccountItem -> MutableStateFlow(0)
            }
        }
    }

    /**
     * Each avatar's presence flow is mapped to a design-system status and shared with stateIn
     * using Eagerly in the given scope, so collection starts at once and lasts until that scope is
     * cancelled, and the value is null until the first emission arrives.
     */
    fun createStatusFlows(
        statusFactory: SizeLocal,
        scope: CoroutineScope,
    ): Map<String, StateFlow<DsTopBarStatus?>> {
        return accounts.associate { accountSliderElement ->
            accountSliderElement.sliderItem.id to when (val item =
                accountSliderElement.sliderItem) {
                is AccountItem.AvatarItem -> {
                    val statusFlow = statusFactory.flowFor(item.uid)
                        .map { dsPresenceStatus ->
                            when (dsPresenceStatus) {
                                PresenceStatus.Success -> DsStatus.Preset.Success
                                PresenceStatus.Danger -> DsStatus.Preset.Danger
                                PresenceStatus.Unknown -> DsStatus.Preset.Unknown

                                PresenceStatus.Online -> DsStatus.OnlineStatus.Online
                                PresenceStatus.Busy -> DsStatus.OnlineStatus.Busy
                                PresenceStatus.Away -> DsStatus.OnlineStatus.Away
                                is PresenceStatus.Colored -> {
                                    DsTopBarStatus.IconStatus(
                                        icon = dsPresenceStatus.icon,
                                        containerColor = dsPresenceStatus.containerColor,
                                        iconColor = dsPresenceStatus.iconColor,
                                        statusColor = dsPresenceStatus.statusColor
                                    )
                                }

                                else -> null
                            }
                        }.stateIn(
                            scope = scope,
                            started = SharingStarted.Eagerly,
                            initialValue = null,
                        ) as StateFlow<DsTopBarStatus?>
                    statusFlow
                }

                // The add-account item never shows a status, so it gets a constant null flow.
                AccountItem.AddAccountItem -> MutableStateFlow(null)
            }
        }
    }
}
