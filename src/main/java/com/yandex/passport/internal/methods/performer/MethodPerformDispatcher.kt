/*
 * Routes a Method to the performer built for its subclass and returns that performer's Result.
 * Every performer arrives through the constructor except for the two linkage calls, which get an
 * ActionPerformer created on the spot over internalProviderHelper. execute is the only public
 * entry: it writes the call to the diary and then hands it to the private perform. perform's when
 * picks the branch by the method's runtime type, and its else branch returns a failed Result
 * rather than throwing.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.provider.InternalProviderHelper
import com.yandex.passport.internal.report.diary.DiaryRecorder

/**
 * Runs each call of the SDK's method bus with its performer, recording it in the diary first. Calls
 * whose performer is not part of this build fail with [UnsupportedOperationException] in the
 * returned Result.
 */
internal class MethodPerformDispatcher(
    private val internalProviderHelper: InternalProviderHelper,
    private val diaryRecorder: DiaryRecorder,
    private val getAccountsListPerformer: GetAccountsListPerformer,
    private val getAccountByNamePerformer: GetAccountPerformer,
    private val getCurrentAccountPerformer: GetCurrentAccountPerformer,
    private val getLocationIdPerformer: GetLocationIdPerformer,
    private val setCurrentAccountPerformer: SetCurrentAccountPerformer,
    private val corruptMasterTokenPerformer: CorruptMasterTokenPerformer,
    private val getTokenPerformer: GetTokenPerformer,
    private val dropTokenPerformer: DropTokenPerformer,
    private val loginPerformer: LoginPerformer,
    private val pushSubscriptionPerformer: PushSubscriptionPerformer,
    private val removeAccountPerformer: RemoveAccountPerformer,
    private val getQrLinkPerformer: GetQrLinkPerformer,
    private val getDeviceCodePerformer: GetDeviceCodePerformer,
    private val sendAuthToTrackPerformer: SendAuthToTrackPerformer,
    private val getCodeByUidPerformer: GetCodeByUidPerformer,
    private val getChildCodeByUidParentPerformer: GetChildCodeByUidParentPerformer,
    private val getAuthCookiePerformer: GetAuthCookiePerformer,
    private val updateAuthCookiePerformer: UpdateAuthCookiePerformer,
    private val getTrackPayloadPerformer: GetTrackPayloadPerformer,
    private val authorizeByCodePerformer: AuthorizeByCodePerformer,
    private val authorizeByDeviceCodePerformer: AuthorizeByDeviceCodePerformer,
    private val authByQrLinkPerformer: AuthByQrLinkPerformer,
    private val propertyUpdatePerformer: PropertyUpdatePerformer,
    private val isMasterTokenValidPerformer: IsMasterTokenValidPerformer,
    private val getFlagPerformer: GetFlagPerformer,
    private val silentPushPropertiesPerformer: SilentPushPropertiesPerformer,
    private val ipcPropertiesPerformer: IpcPropertiesPerformer,
    private val getLinkageStatePerformer: GetLinkageStatePerformer,
    private val onAccountUpgradeDeclinedPerformer: OnAccountUpgradeDeclinedPerformer,
    private val getPushCodePerformer: GetPushCodePerformer,
    private val performSyncPerformer: PerformSyncPerformer,
    private val getPersonProfilePerformer: GetPersonProfilePerformer,
    private val authorizeByUserCredentialsPerformer: AuthorizeByUserCredentialsPerformer,
    private val authorizeByForwardTrackPerformer: AuthorizeByForwardTrackPerformer,
    private val authorizeByCookiePerformer: AuthorizeByCookiePerformer,
    private val updateAvatarPerformer: UpdateAvatarPerformer,
    private val uploadDiaryPerformer: UploadDiaryPerformer,
    private val getCodeByCookiePerformer: GetCodeByCookiePerformer,
    private val getSavedPushPayloadPerformer: SilentPushPayloadPerformer,
    private val deleteSavedPushPayloadPerformer: DeleteSavedPushPayloadPerformer,
    private val onPushMessageReceivedPerformer: OnPushMessageReceivedPerformer,
) {
    // T comes from the Method<T> and fixes the Result type the caller gets. Nothing here checks
    // that a performer's value really is a T; that rests on each performer's type parameter
    // matching its Method subclass.
    fun <T> execute(method: Method<T>): Result<T> {
        // Recording comes before dispatch, so the diary sees every method, including those that
        // end in the else branch or fail inside their performer. An exception thrown by
        // recordMethod itself escapes here, and the method is then never performed.
        diaryRecorder.recordMethod(method)
        // The performer's Result is returned as it is, with no error mapping or retry at this
        // level, so a failure reaches the caller exactly as the performer built it.
        return perform(method)
    }

    // Inside the when, method is smart-cast to each subclass, but the branches return Results of
    // different value types, so the when's type is only their common supertype and is cast back to
    // Result<T>. The cast is unchecked because of erasure: a performer giving the wrong value type
    // would not fail at this cast but later, where the value is used as a T. A Method subclass
    // without its own branch falls to else and fails with UnsupportedOperationException naming
    // method.ref. The two linkage branches build a fresh ActionPerformer on every call, with a
    // lambda taking the method's uid or both uids.
    @Suppress("UNCHECKED_CAST")
    private fun <T> perform(method: Method<T>): Result<T> = when (method) {
        is Method.GetAccountsList -> getAccountsListPerformer.perform(method)
        is Method.GetAccountByName -> getAccountByNamePerformer.perform(method)
        is Method.GetCurrentAccount -> getCurrentAccountPerformer.perform(method)
        is Method.GetLocationId -> getLocationIdPerformer.perform(method)
        is Method.SetCurrentAccount -> setCurrentAccountPerformer.perform(method)
        is Method.CorruptMasterToken -> corruptMasterTokenPerformer.perform(method)
        is Method.GetToken -> getTokenPerformer.perform(method)
        is Method.DropToken -> dropTokenPerformer.perform(method)
        is Method.AuthorizeByRawJson -> loginPerformer.perform(method)
        is Method.OnNewPushToken -> pushSubscriptionPerformer.perform(method)
        is Method.RemoveAccount -> removeAccountPerformer.perform(method)
        is Method.GetQrLink -> getQrLinkPerformer.perform(method)
        is Method.GetDeviceCode -> getDeviceCodePerformer.perform(method)
        is Method.SendAuthToTrack -> sendAuthToTrackPerformer.perform(method)
        is Method.GetCodeByUid -> getCodeByUidPerformer.perform(method)
        is Method.GetChildCodeByUidParent -> getChildCodeByUidParentPerformer.perform(method)
        is Method.GetAuthCookie -> getAuthCookiePerformer.perform(method)
        is Method.UpdateAuthCookie -> updateAuthCookiePerformer.perform(method)
        is Method.GetTrackPayload -> getTrackPayloadPerformer.perform(method)
        is Method.AuthorizeByCode -> authorizeByCodePerformer.perform(method)
        is Method.AuthorizeByDeviceCode -> authorizeByDeviceCodePerformer.perform(method)
        is Method.AuthByQrLink -> authByQrLinkPerformer.perform(method)
        is Method.UpdateProperties -> propertyUpdatePerformer.perform(method)
        is Method.IsMasterTokenValid -> isMasterTokenValidPerformer.perform(method)
        is Method.GetFlagCredentialManagerForAutoLogin -> getFlagPerformer.perform(method)
        is Method.GetSilentPushConfig -> silentPushPropertiesPerformer.perform(method)
        is Method.ProvidePushProviderSupportedPlatforms -> ipcPropertiesPerformer.perform(method)
        is Method.GetLinkageState -> getLinkageStatePerformer.perform(method)
        is Method.GetLinkageCandidate ->
            ActionPerformer<PassportAccountImpl?, Method.GetLinkageCandidate>(internalProviderHelper) { getLinkageCandidate(it.uid) }.perform(method)
        is Method.PerformLinkageForce ->
            ActionPerformer<Unit, Method.PerformLinkageForce>(internalProviderHelper) { performLinkageForce(it.firstUid, it.secondUid) }.perform(method)
        is Method.OnAccountUpgradeDeclined -> onAccountUpgradeDeclinedPerformer.perform(method)
        is Method.GetPushCode -> getPushCodePerformer.perform(method)
        is Method.PerformSync -> performSyncPerformer.perform(method)
        is Method.GetPersonProfile -> getPersonProfilePerformer.perform(method)
        is Method.AuthorizeByUserCredentials -> authorizeByUserCredentialsPerformer.perform(method)
        is Method.AuthorizeByTrackId -> authorizeByForwardTrackPerformer.perform(method)
        is Method.AuthorizeByCookie -> authorizeByCookiePerformer.perform(method)
        is Method.UpdateAvatar -> updateAvatarPerformer.perform(method)
        is Method.UploadDiary -> uploadDiaryPerformer.perform(method)
        is Method.GetCodeByCookie -> getCodeByCookiePerformer.perform(method)
        is Method.GetSavedPushPayload -> getSavedPushPayloadPerformer.perform(method)
        is Method.DeleteSavedPushPayload -> deleteSavedPushPayloadPerformer.perform(method)
        is Method.OnPushMessageReceived -> onPushMessageReceivedPerformer.perform(method)
        else -> Result.failure(UnsupportedOperationException("no performer for ${method.ref}"))
    } as Result<T>
}
