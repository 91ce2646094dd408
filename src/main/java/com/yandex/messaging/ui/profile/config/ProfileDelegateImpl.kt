/*
 * Turns the profile holder's stream of profile components into a one-account AccountsState stream
 * for an account switcher. Each new ProfileComponent replaces the previous inner flow. The
 * statuses toggle decides whether personal info is combined with the current status or mapped
 * alone. Every emission looks up the auth uid, and when there is none, a placeholder account built
 * from a string resource is emitted. The switching methods return Unit without acting, so the
 * state changes only when profile data does.
 */
package com.yandex.messaging.ui.profile.config

import android.content.Context
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.auth.CurrentAuthUidProvider
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.internal.storage.UserProfile
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.profile.ProfileHolder
import com.yandex.messaging.ui.statuses.UserStatusViewData
import com.yx360.profile.api.model.PassportEnv
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import unnamed.AccountKey
import unnamed.AccountSwitcher
import unnamed.AccountsState
import unnamed.AvatarColorInput
import unnamed.CoroutineScopes
import unnamed.NameHash
import unnamed.StatusFlowProvider
import unnamed.StringResources

class ProfileDelegateImpl(
    scopes: CoroutineScopes,
    profileHolder: ProfileHolder,
    private val context: Context,
) : StatusFlowProvider, AccountSwitcher {

    companion object {
        private val EMPTY_UID = AccountKey(0L)
        /**
         * Serves as the initial value of the state flow and holds no accounts, unlike the
         * placeholder model, which holds one entry.
         */
        private val EMPTY_MODEL = AccountsState(
            currentUid = EMPTY_UID,
            accounts = emptyList()
        )
    }


    /**
     * Lazy, so the string resource is read only the first time an auth uid is missing, and that
     * same instance is reused afterwards.
     */
    private val lazyEmptyModel: Lazy<AccountsState> = lazy { createPlaceholderModel() }

    /**
     * flatMapLatest cancels the old component's flow when the holder emits a new one.
     * WhileSubscribed stops upstream collection when there are no collectors, while the StateFlow
     * keeps its last value.
     */
    private val accountsState = profileHolder.profileFlow()
        .flatMapLatest(::mapProfile)
        .stateIn(scopes.scope(singleton = true), SharingStarted.WhileSubscribed(), EMPTY_MODEL)

    override fun statusFlow(): StateFlow<AccountsState> = accountsState

    private suspend fun createAccountsModel(
        authUidProvider: CurrentAuthUidProvider,
        personalInfo: UserProfile,
        status: UserStatus?
    ): AccountsState {
        // A null auth uid yields the shared placeholder model rather than a state with an empty
        // account list.
        val uid = getAccountUid(authUidProvider) ?: return getLazyEmptyModel()

        val account = buildAccountItem(uid, personalInfo, status)

        // The resulting state always holds exactly one account, and its uid is also the current
        // uid.
        return AccountsState(uid, listOf(account))
    }

    private fun createPlaceholderModel(): AccountsState {
        return AccountsState(
            currentUid = EMPTY_UID,
            accounts = listOf(
                AvatarColorInput(
                    uid = EMPTY_UID,
                    firstName = context.getString(StringResources.placeholderAccountName),
                    null,
                    null,
                    false,
                    false,
                    avatarUrl = "messenger://avatar_placeholder_uri"
                )
            )
        )
    }

    private fun buildAccountItem(
        uid: AccountKey,
        personalInfo: UserProfile,
        status: UserStatus?
    ): AvatarColorInput {
        val name = buildDisplayName(personalInfo, status)
        val statusText = status?.let(::buildStatusText)
        val avatarUrl = personalInfo.avatarUrl
        // The colour hash uses the raw displayName, not the emoji-decorated name, so setting or
        // clearing an emoji leaves the avatar colour unchanged.
        val hash = NameHash.hashName(personalInfo.displayName)

        return AvatarColorInput(
            uid = uid,
            firstName = name,
            null,
            null,
            false,
            false,
            avatarUrl = avatarUrl,
            // The slider shows the account's username as its status line.
            username = statusText,
            colorHex = hash
        )
    }

    /**
     * Runs on every emission, so the uid is read again whenever personal info or status changes.
     */
    private suspend fun getAccountUid(authUidProvider: CurrentAuthUidProvider): AccountKey? {
        val authUid = authUidProvider.getAuthUid()

        return authUid?.let {
            AccountKey(
                uid = it.value,
                passportEnv = toPassportEnv(it.environment)
            )
        }
    }

    private fun getLazyEmptyModel() = lazyEmptyModel.value

    private fun buildDisplayName(
        personalInfo: UserProfile,
        status: UserStatus?
    ): String {
        val emoji = status?.customStatus?.emoji

        // For example, displayName "Sam" with emoji "🙂" gives "Sam 🙂". With no status, custom
        // status or emoji, the name is returned as is.
        return buildString {
            append(personalInfo.displayName)

            if (emoji != null) {
                append(" $emoji")
            }
        }
    }

    private fun buildStatusText(status: UserStatus): String {
        val statusLabel = UserStatusViewData.fromUserStatus(status)

        return statusLabel.getText(context.resources)
    }

    private fun mapProfile(profile: ProfileComponent): Flow<AccountsState> = with(profile) {
        // The toggle is read once per component, so a change to it takes effect only when the
        // holder emits a new component.
        if (getStatusesToggle().isEnabled()) {
            mapProfileWithStatus(profile)
        } else {
            mapProfileWithoutStatus(profile)
        }
    }

    private fun mapProfileWithStatus(profile: ProfileComponent): Flow<AccountsState> {
        // combine emits nothing until both flows have produced a value. After that, each emission
        // from either flow is paired with the latest value of the other.
        return combine(
            profile.personalInfoUseCase.callWithUnit(),
            profile.currentPersonalStatusUseCase.callWithUnit()
        ) { personalInfo, status ->
            createAccountsModel(profile.authUidProvider, personalInfo, status)
        }
    }

    private fun mapProfileWithoutStatus(
        profile: ProfileComponent
    ): Flow<AccountsState> {
        // mapLatest cancels a createAccountsModel call that is still suspended in getAuthUid when
        // newer personal info arrives.
        return profile.personalInfoUseCase.callWithUnit()
            .mapLatest { personalInfo ->
                createAccountsModel(
                    authUidProvider = profile.authUidProvider,
                    personalInfo = personalInfo,
                    status = null
                )
            }
    }

    /**
     * As an expression, this when must cover every AuthEnvironment case, so a new environment must
     * be mapped here before the code compiles.
     */
    private fun toPassportEnv(authEnvironment: AuthEnvironment) = when (authEnvironment) {
        AuthEnvironment.Production -> PassportEnv.PRODUCTION
        AuthEnvironment.TeamProduction -> PassportEnv.TEAM_PRODUCTION
        AuthEnvironment.Testing -> PassportEnv.TESTING
        AuthEnvironment.TeamTesting -> PassportEnv.TEAM_TESTING
        AuthEnvironment.Rc -> PassportEnv.RC
    }

    /**
     * reload, select and switchTo all return Unit and do nothing, so the state depends only on the
     * profile flow.
     */
    override suspend fun reload() = Unit

    override fun select(uid: AccountKey) = Unit

    override suspend fun switchTo(newUid: AccountKey) = Unit
}
