/*
 * Each subclass names its MethodRef and, where it can travel in a Bundle, lists its arguments as
 * keyed values. toBundle writes them in order, and the secondary constructors read them back with
 * the same keys. A subclass that does not override arguments produces an empty bundle. ByUid
 * groups methods whose only bundled argument is the uid, so extra fields such as forceRefresh or
 * host are not written by toBundle. The type parameter only fixes the value a performer answers
 * with.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.UpdateableProperties

/**
 * One call of the SDK's method bus: which method ([ref]) and its arguments. A performer runs it and
 * answers with a value of type [T]. Calls that cross processes travel as the bundle of [toBundle].
 */
sealed class Method<T>(internal val ref: MethodRef) {

    /**
     * Empty by default, so a method that does not override it produces an empty bundle.
     */
    internal open val arguments: List<BaseMethod<*>> get() = emptyList()

    /** The method's name, as the diary records it. */
    val name: String get() = ref.name

    /**
     * A new bundle on each call. Each argument writes itself under its own key, so a later
     * argument with the same key would overwrite an earlier one.
     */
    fun toBundle(): Bundle = Bundle().also { bundle -> arguments.forEach { it.writeTo(bundle) } }

    /**
     * An ObjectKey with its second flag set to true; Uid and Environment are read and written
     * through it.
     */
    private class ArgumentKey<T : android.os.Parcelable>(key: String) : ObjectKey<T>(key, true)

    internal companion object {
        /**
         * These keys are shared by every method, so a writer and a reader agree only as long as
         * both use these constants.
         */
        private val UID: ValueHandler<Uid> = ArgumentKey("passport-uid")
        private val ENVIRONMENT: ValueHandler<Environment> = ArgumentKey("passport-environment")
        private val CLIENT_ID = NamedKey("passport-client-id")
        private val CLIENT_SECRET = NamedKey("passport-client-secret")
        private val CLIENT_TOKEN = StringKey("passport-client-token")
        private val DECRYPTED_CLIENT_ID = StringKey("passport-decrypted-client-id")

        /** Both halves of the credentials, or none. */
        private fun readClientCredentials(bundle: Bundle): ClientCredentials? {
            // A missing id and a missing secret both give null, so credentials are never built
            // from only half the pair.
            val id = CLIENT_ID.read(bundle) ?: return null
            val secret = CLIENT_SECRET.read(bundle) ?: return null
            return ClientCredentials(id, secret)
        }
        private val PUSH_TOKEN = StringKey("passport-push-token")
    }

    /**
     * With null credentials, both client keys are given null values. On the way back,
     * readClientCredentials returns null unless both halves are present.
     */
    class GetToken(val uid: Uid, val clientCredentials: ClientCredentials?) : Method<ClientToken>(MethodRef.GetToken) {
        constructor(bundle: Bundle) : this(UID.read(bundle), readClientCredentials(bundle))

        override val arguments: List<BaseMethod<*>>
            get() = listOf(
                KeyedValue(UID, uid),
                KeyedValue(CLIENT_ID, clientCredentials?.encryptedId),
                KeyedValue(CLIENT_SECRET, clientCredentials?.encryptedSecret),
            )
    }

    /**
     * No bundle constructor here. The token value and its decrypted client id are written under
     * two separate keys.
     */
    class DropToken(val clientToken: ClientToken) : Method<Unit>(MethodRef.DropToken) {
        override val arguments: List<BaseMethod<*>>
            get() = listOf(KeyedValue(CLIENT_TOKEN, clientToken.value), KeyedValue(DECRYPTED_CLIENT_ID, clientToken.decryptedClientId))
    }

    /**
     * The filter is written under FilterKey; this class has no constructor that reads it back.
     */
    class GetAccountsList(val filter: Filter) : Method<List<com.yandex.passport.internal.account.PassportAccountImpl>>(MethodRef.GetAccountsList) {
        override val arguments: List<BaseMethod<*>> get() = listOf(KeyedValue(FilterKey, filter))
    }

    /**
     * The name is written through AccountNameValue rather than a KeyedValue.
     */
    class GetAccountByName(val accountName: String) : Method<com.yandex.passport.internal.account.PassportAccountImpl>(MethodRef.GetAccountByName) {
        override val arguments: List<BaseMethod<*>> get() = listOf(AccountNameValue(accountName))
    }

    /**
     * An object: it carries no arguments, so one instance serves every call.
     */
    object GetCurrentAccount : Method<com.yandex.passport.internal.account.PassportAccountImpl?>(MethodRef.GetCurrentAccount)

    class SetCurrentAccount(val uid: Uid) : Method<Unit>(MethodRef.SetCurrentAccount) {
        constructor(bundle: Bundle) : this(UID.read(bundle))

        override val arguments: List<BaseMethod<*>> get() = listOf(KeyedValue(UID, uid))
    }

    class TryAddPlusDevice(val uid: Uid) : Method<Boolean>(MethodRef.TryAddPlusDevice) {
        constructor(bundle: Bundle) : this(UID.read(bundle))

        override val arguments: List<BaseMethod<*>> get() = listOf(KeyedValue(UID, uid))
    }

    /** A method whose only argument is the account's [uid]. */
    sealed class ByUid<T>(ref: MethodRef, val uid: Uid) : Method<T>(ref) {
        /**
         * Only the uid is bundled, so any field a subclass adds is not part of toBundle's output.
         */
        override val arguments: List<BaseMethod<*>> get() = listOf(KeyedValue(UID, uid))
    }

    /**
     * Each of these carries only the uid; the type argument is what the performer returns, for
     * example Boolean for IsMasterTokenValid.
     */
    class RemoveAccount(uid: Uid) : ByUid<Unit>(MethodRef.RemoveAccount, uid)
    class CorruptMasterToken(uid: Uid) : ByUid<Unit>(MethodRef.CorruptMasterToken, uid)
    class IsMasterTokenValid(uid: Uid) : ByUid<Boolean>(MethodRef.IsMasterTokenValid, uid)
    class GetLocationId(uid: Uid) : ByUid<String>(MethodRef.GetLocationId, uid)
    class GetQrLink(uid: Uid) : ByUid<com.yandex.passport.internal.link_auth.QrLink>(MethodRef.GetQrLink, uid)
    class OnAccountUpgradeDeclined(uid: Uid) : ByUid<Unit>(MethodRef.OnAccountUpgradeDeclined, uid)
    class PerformSync(uid: Uid) : ByUid<Unit>(MethodRef.PerformSync, uid)
    class GetAuthCookie(uid: Uid) : ByUid<com.yandex.passport.internal.entities.AuthCookie>(MethodRef.GetAuthCookie, uid)

    /**
     * forceRefresh is kept on the object but is not written by toBundle.
     */
    class GetPersonProfile(uid: Uid, val forceRefresh: Boolean) : ByUid<com.yandex.passport.internal.entities.PersonProfile>(MethodRef.GetPersonProfile, uid)

    class GetCodeByUid(uid: Uid, val credentialProvider: CredentialProvider) : ByUid<com.yandex.passport.internal.entities.Code>(MethodRef.GetCodeByUid, uid)

    /** An authorization code for the account of [params]' uid, by its web session cookie. */
    class GetCodeByCookie(val params: Params) : Method<com.yandex.passport.internal.entities.Code>(MethodRef.GetCodeByCookie) {
        /** The account's [uid], its web session [cookie] and the [locale] the backend answers in. */
        class Params(val uid: Uid, val cookie: String?, val locale: String?)
    }

    class GetTrackPayload(uid: Uid, val processTag: String?) : ByUid<com.yandex.passport.internal.entities.TrackPayload?>(MethodRef.GetTrackPayload, uid)

    /**
     * host, like avatarUrl below, is left out of the bundle.
     */
    class UpdateAuthCookie(uid: Uid, val host: String) : ByUid<Unit>(MethodRef.UpdateAuthCookie, uid)

    class UpdateAvatar(uid: Uid, val avatarUrl: String) : ByUid<Unit>(MethodRef.UpdateAvatar, uid)

    /**
     * Only the uid is bundled; the track id, device id and auth token stay on the object.
     */
    class SendAuthToTrack(uid: Uid, val trackId: String, val deviceId: String?, val authToken: String?) :
        ByUid<Unit>(MethodRef.SendAuthToTrack, uid)

    /**
     * Not a ByUid because it names two accounts, and it bundles no arguments.
     */
    class GetChildCodeByUidParent(val childUid: Uid, val parentUid: Uid, val credentialsProvider: CredentialProvider) :
        Method<com.yandex.passport.internal.entities.Code>(MethodRef.GetChildCodeByUidParent)

    /**
     * The parent uid comes first here, while GetChildCodeByUidParent takes the child first.
     */
    class GetLinkageState(val parentUid: Uid, val childUid: Uid) : Method<String>(MethodRef.GetLinkageState)

    /** The account [uid] may be linked with now (`LinkedAccountFinder`), or null. */
    class GetLinkageCandidate(uid: Uid) : ByUid<com.yandex.passport.internal.account.PassportAccountImpl?>(MethodRef.GetLinkageCandidate, uid)

    /** Links the two accounts at the backend (`AccountLinker`). */
    class PerformLinkageForce(val firstUid: Uid, val secondUid: Uid) : Method<Unit>(MethodRef.PerformLinkageForce)

    class AuthorizeByCode(val environment: Environment, val code: String) : Method<com.yandex.passport.internal.account.PassportAccountImpl>(MethodRef.AuthorizeByCode)

    class AuthorizeByUserCredentials(val userCredentials: com.yandex.passport.internal.entities.UserCredentials) :
        Method<com.yandex.passport.internal.account.PassportAccountImpl>(MethodRef.AuthorizeByUserCredentials)

    /** Signs in the account of the session cookies a web page left; the environment is the cookies'. */
    class AuthorizeByCookie(val cookie: com.yandex.passport.internal.entities.Cookie) : Method<com.yandex.passport.internal.account.PassportAccountImpl>(MethodRef.AuthorizeByCookie) {
        // Derived from the cookie on each read, so it always matches the cookie's environment.
        val environment: Environment get() = cookie.environment
    }

    class AuthorizeByDeviceCode(val environment: Environment, val code: String) : Method<com.yandex.passport.internal.account.PassportAccountImpl>(MethodRef.AuthorizeByDeviceCode)

    /** Signs in by a QR link's track once its [state] (the backend's magic-link status) is known. */
    class AuthByQrLink(
        val environment: Environment,
        val trackId: String,
        val state: com.yandex.passport.data.network.GetTrackFromMagicRequest.State,
    ) : Method<com.yandex.passport.internal.account.PassportAccountImpl>(MethodRef.AuthByQrLink)

    class AuthorizeByTrackId(val trackId: com.yandex.passport.internal.entities.TrackId) : Method<com.yandex.passport.internal.account.PassportAccountImpl>(MethodRef.AuthorizeByTrackId)

    class AuthorizeByRawJson(val environment: Environment, val rawJson: String) : Method<com.yandex.passport.internal.account.PassportAccountImpl>(MethodRef.AuthorizeByRawJson)

    class GetDeviceCode(val environment: Environment, val appId: String?, val isForce: Boolean) : Method<com.yandex.passport.internal.entities.DeviceCode>(MethodRef.GetDeviceCode)

    class UpdateProperties(val properties: UpdateableProperties) : Method<Unit>(MethodRef.UpdateProperties)

    class OnNewPushToken(val token: String) : Method<Unit>(MethodRef.OnNewPushToken) {
        /**
         * Written under PUSH_TOKEN, the same key DeleteSavedPushPayload reads its token from.
         */
        override val arguments: List<BaseMethod<*>> get() = listOf(KeyedValue(PUSH_TOKEN, token))
    }

    /**
     * The raw push bundle is kept on the object; no arguments are written for it.
     */
    class OnPushMessageReceived(val bundle: Bundle) : Method<PushPayload>(MethodRef.OnPushMessageReceived)

    class GetPushCode(val payload: PushPayload) : Method<String?>(MethodRef.GetPushCode) {
        /**
         * Reads through PushDataKey while writing goes through PushPayloadValue, so a round trip
         * works only if both use the same key.
         */
        constructor(bundle: Bundle) : this(PushDataKey.read(bundle))

        override val arguments: List<BaseMethod<*>> get() = listOf(PushPayloadValue(payload))
    }

    class DeleteSavedPushPayload(val pushToken: String) : Method<Boolean>(MethodRef.DeleteSavedPushPayload) {
        constructor(bundle: Bundle) : this(PUSH_TOKEN.read(bundle))

        override val arguments: List<BaseMethod<*>> get() = listOf(KeyedValue(PUSH_TOKEN, pushToken))
    }

    class ProvidePushProviderSupportedPlatforms(val platforms: List<PushPlatform>) :
        Method<Unit>(MethodRef.ProvidePushProviderSupportedPlatforms) {
        /**
         * The platforms travel as one serializable list under PushPlatformListKey and are read
         * back by the same key.
         */
        constructor(bundle: Bundle) : this(PushPlatformListKey.read(bundle))

        override val arguments: List<BaseMethod<*>> get() = listOf(KeyedValue(PushPlatformListKey, platforms))
    }

    /**
     * The objects from here to the end carry no arguments, so their bundles are empty.
     */
    object GetSilentPushConfig : Method<com.yandex.passport.internal.push.SilentPushProperties>(MethodRef.GetSilentPushConfig)

    object GetSavedPushPayload : Method<PushPayload?>(MethodRef.GetSavedPushPayload)

    object GetFlagCredentialManagerForAutoLogin : Method<Boolean>(MethodRef.GetFlagCredentialManagerForAutoLogin)

    object UploadDiary : Method<Int>(MethodRef.UploadDiary)
}

