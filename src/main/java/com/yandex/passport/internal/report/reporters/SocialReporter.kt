/*
 * Reports social sign-in and account-binding steps as SocialEvent and AccountEvent entries. Most
 * methods turn a SocialConfiguration into a short provider label through the companion's
 * providerName, treating every type other than SOCIAL as mailish. They then add request or result
 * codes, a throwable, a uid or a relogin flag as needed. A mutable sessionHash, set through
 * setSessionHash, is attached to most events, so setting it before a flow tags the later events of
 * that flow; until then SessionHashParam receives null. isEnabled reads the social reporting flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountComponent
import com.yandex.passport.internal.report.AccountEvent
import com.yandex.passport.internal.report.BooleanParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MethodParam
import com.yandex.passport.internal.report.RequestCodeParam
import com.yandex.passport.internal.report.ResultCodeParam
import com.yandex.passport.internal.report.SessionHashParam
import com.yandex.passport.internal.report.SocialEvent
import com.yandex.passport.internal.report.StringFlagParam
import com.yandex.passport.internal.report.StringParam
import com.yandex.passport.internal.report.ThrowableParam

internal class SocialReporter(eventReporter: EventReporter, private val feature: FeatureFlags) : BaseReporter(eventReporter) {

    /**
     * Kept until setSessionHash replaces it; nothing else here clears it, so callers pass null to
     * drop it.
     */
    private var sessionHash: String? = null

    override fun isEnabled(): Boolean {
        return feature.isSocialReportingEnabled()
    }

    /**
     * isMailish is true for every non-SOCIAL type, so a mailish GOOGLE configuration is reported
     * as gmail while a social one is reported as g.
     */
    fun reportAuthError(socialConfiguration: SocialConfiguration, throwable: Throwable) {
        reportEvent(
            SocialEvent.AuthEvent.AuthFailedEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            ThrowableParam(throwable),
            SessionHashParam(sessionHash))
    }

    fun reportAuthStart(socialConfiguration: SocialConfiguration) {
        reportEvent(
            SocialEvent.BindingEvent.BindingStartedEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            SessionHashParam(sessionHash))
    }

    fun reportCancel(socialConfiguration: SocialConfiguration) {
        reportEvent(
            SocialEvent.AuthEvent.AuthCancelledEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            SessionHashParam(sessionHash))
    }

    /**
     * This method and the two native-auth methods below carry neither a provider label nor the
     * session hash, unlike the configuration-based methods.
     */
    fun reportEmpty() {
        reportEvent(SocialEvent.AuthEvent.AuthNativeEvent.AuthNativeNotSupportedEvent)
    }

    fun reportException(e: Exception) {
        reportEvent(SocialEvent.AuthEvent.AuthNativeEvent.AuthNativeFailedEvent, ThrowableParam(e))
    }

    /**
     * isRelogin travels as a plain BooleanParam and socialAuthMethod as a MethodParam, alongside
     * the provider label and session hash.
     */
    fun reportLoginMethod(socialConfiguration: SocialConfiguration, isRelogin: Boolean, socialAuthMethod: String) {
        reportEvent(
            SocialEvent.AuthEvent.AuthStartedEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            BooleanParam(isRelogin),
            MethodParam(socialAuthMethod),
            SessionHashParam(sessionHash)
        )
    }

    fun reportLoginResult(
        socialConfiguration: SocialConfiguration,
        requestCode: Int
    ) {
        reportEvent(SocialEvent.BindingEvent.BindingShowActivityEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            RequestCodeParam(requestCode),
            SessionHashParam(sessionHash)
        )
    }

    fun reportLoginStart() {
        reportEvent(SocialEvent.AuthEvent.AuthNativeEvent.AuthNativeCancelledEvent)
    }

    /**
     * Picks the label by account type. Type 6 uses the social table and type 12 the mailish table,
     * both keyed by socialConfigKey, falling back to social or mailish when the key is absent; any
     * other type reports login. E.g. type 12 with the GOOGLE code gives gmail, and type 6 with an
     * unknown key gives social.
     */
    fun reportMasterAccount(masterAccount: MasterAccount) {
        val providers: String

        // 6 marks a social account, 12 a mailish one
        when (masterAccount.type) {
            6 -> providers = socialProviderTypes[masterAccount.socialConfigKey] ?: "social"
            12 -> providers = mailishProviderTypes[masterAccount.socialConfigKey] ?: "mailish"
            else -> providers = "login"
        }
        // The flag is always the string false here, and the uid is sent as its decimal string.
        reportEvent(AccountEvent.LoginEvent,
            StringFlagParam("false"),
            StringParam(providers),
            AccountComponent(masterAccount.uid.value.toString()),
            SessionHashParam(sessionHash))
    }

    fun reportRequest(socialConfiguration: SocialConfiguration, requestCode: Int) {
        reportEvent(SocialEvent.AuthEvent.AuthShowActivityEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            RequestCodeParam(requestCode),
            SessionHashParam(sessionHash)
        )
    }

    /**
     * Differs from reportResultCode only in the event: this one logs AuthActivityResultEvent, that
     * one BindingActivityResultEvent, with identical parameters.
     */
    fun reportResult(socialConfiguration: SocialConfiguration, requestCode: Int, resultCode: Int) {
        reportEvent(SocialEvent.AuthEvent.AuthActivityResultEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            RequestCodeParam(requestCode),
            ResultCodeParam(resultCode),
            SessionHashParam(sessionHash)
        )
    }

    fun reportResultCode(
        socialConfiguration: SocialConfiguration,
        requestCode: Int,
        resultCode: Int
    ) {
        reportEvent(SocialEvent.BindingEvent.BindingActivityResultEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            RequestCodeParam(requestCode),
            ResultCodeParam(resultCode),
            SessionHashParam(sessionHash)
        )
    }

    fun reportSocialFailure(
        socialConfiguration: SocialConfiguration,
        throwable: Throwable
    ) {
        reportEvent(SocialEvent.BindingEvent.BindingFailedEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            ThrowableParam(throwable),
            SessionHashParam(sessionHash)
        )
    }

    fun reportSocialLogin(socialConfiguration: SocialConfiguration) {
        reportEvent(SocialEvent.BindingEvent.BindingCancelledEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            SessionHashParam(sessionHash))
    }

    /**
     * A null socialAuthMethod becomes the string "null" through toString(), so MethodParam always
     * receives a non-null value.
     */
    fun reportUidLogin(socialConfiguration: SocialConfiguration, uid: Uid, isRelogin: Boolean, socialAuthMethod: String?) {
        reportEvent(SocialEvent.AuthEvent.AuthSuccessEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            AccountComponent(uid.value.toString()),
            BooleanParam(isRelogin),
            MethodParam(socialAuthMethod.toString()),
            SessionHashParam(sessionHash))
    }

    fun reportAuthSuccess(socialConfiguration: SocialConfiguration, uid: Uid) {
        reportEvent(SocialEvent.BindingEvent.BindingSuccessEvent,
            StringParam(ProviderCodes.providerName(
                socialConfiguration.providerCode,
                socialConfiguration.type != SocialConfiguration.Type.SOCIAL
            )),
            AccountComponent(uid.value.toString()),
            SessionHashParam(sessionHash))
    }

    /**
     * Replaces the hash for every later session-tagged event; passing null makes SessionHashParam
     * receive null again.
     */
    fun setSessionHash(newSessionHash: String?) {
        this.sessionHash = newSessionHash
    }


    /**
     * Named companion, so its members are reached as ProviderCodes.providerName both inside and
     * outside the class.
     */
    companion object ProviderCodes {
        /**
         * Maps a provider's code string to the short label used for social accounts; codes missing
         * here fall back to a default in the callers.
         */
        val socialProviderTypes: Map<String, String> = mapOf(
            PassportSocialProviderCode.FACEBOOK.code to "fb",
            PassportSocialProviderCode.GOOGLE.code to "g",
            PassportSocialProviderCode.VKONTAKTE.code to "vk",
            PassportSocialProviderCode.ODNOKLASSNIKI.code to "ok",
            PassportSocialProviderCode.TWITTER.code to "tw",
            PassportSocialProviderCode.MAILRU.code to "mr"
        )
        /**
         * Labels differ from the social table for the same provider, e.g. the GOOGLE code maps to
         * gmail here but g above, and MAILRU to mail rather than mr.
         */
        val mailishProviderTypes: Map<String, String> = mapOf(
            PassportSocialProviderCode.MICROSOFT.code to "ms",
            PassportSocialProviderCode.GOOGLE.code to "gmail",
            PassportSocialProviderCode.MAILRU.code to "mail",
            PassportSocialProviderCode.YAHOO.code to "yahoo",
            PassportSocialProviderCode.RAMBLER.code to "rambler",
            PassportSocialProviderCode.OTHER.code to "other"
        )

        /**
         * Looks the code up in the table chosen by isMailish and returns other when it is missing,
         * e.g. YAHOO with isMailish false yields other because the social table lacks it.
         */
        fun providerName(providerCode: PassportSocialProviderCode, isMailish: Boolean): String =
            if (isMailish) {
                mailishProviderTypes[providerCode.code] ?: "other"
            } else {
                socialProviderTypes[providerCode.code] ?: "other"
            }
    }
}
