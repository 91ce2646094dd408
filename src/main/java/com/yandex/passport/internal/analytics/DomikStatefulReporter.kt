/*
 * Records analytics for a multi-screen sign-in flow, keeping per-session state such as a random
 * session hash, the current screen, the registration origin, the source and some flags, and
 * attaching it to named events. Most report methods go through reportWebAmEvent, which builds the
 * event name from a Screen and an Event and merges the shared fields in buildParams; reportError
 * skips that step and calls the tracker directly. While it observes a lifecycle, it registers an
 * extension on the tracker wrapper between create and destroy, so other events also carry the
 * session hash. toBundle and restoreState keep the state across recreation, and resetSession
 * starts a new session.
 */
package com.yandex.passport.internal.analytics

import android.os.Bundle
import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.report.reporters.SocialReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import java.io.IOException
import java.util.Locale
import java.util.UUID
import androidx.annotation.Keep

@Keep
class DomikStatefulReporter(
    private val analyticsTrackerWrapper: AnalyticsTrackerWrapper
) : LifecycleObserver {

    /**
     * Written into every built event as from=sdk or from=app; resetSession sets it back to false,
     * and it is saved in and restored from the bundle.
     */
    private var fromAuthSdk = false

    /**
     * Adds prefer_phonish_auth=true only when set; toBundle does not save it and resetSession does
     * not clear it.
     */
    private var preferPhonishAuth = false

    /**
     * Sent as the source param even when null; it is saved and restored but is kept across
     * resetSession.
     */
    private var source: String? = null

    private var regOrigin: RegTrack.RegOrigin? = null

    /**
     * Last screen passed to reportOpenScreenWithData; reportNextPressed, reportScreenSuccess and
     * reportUnsubscribeMailingStatus report against it, while close and back events do not change
     * it.
     */
    private var screen = Screen.NONE

    /**
     * Set to a new random UUID by resetSession; restoreState can set it to null when the bundle
     * lacks the key, and then the extension adds no session_hash.
     */
    var sessionHash: String? = null
        private set

    /**
     * Sent as conditions_met, and not saved in the bundle.
     */
    private var conditionsMet = true

    // Adds the current session hash to every event sent through the tracker
    private val analyticsTrackerExtension: (MutableMap<String, String>) -> Unit = {
        sessionHash?.let { sessionHash -> it["session_hash"] = sessionHash }
    }

    /**
     * Makes sure a session hash and the NONE screen exist before any event is reported.
     */
    init {
        resetSession()
    }

    private fun reportWebAmEvent(
        s: Screen,
        e: Event,
        params: Map<String, String?>
    ) {
        // Example: SMS_CODE_ENTRY with RESEND_SMS gives domik.reportWebAmEventsmscode.send_again,
        // with no separator between the prefix and the screen id.
        val event = String.format(Locale.US, "domik.reportWebAmEvent%s.%s", s.screenId, e.eventId)
        analyticsTrackerWrapper.trackNamedEvent(event, buildParams(params))
    }

    /**
     * Copies the caller's map, then writes session_hash, from, conditions_met and source over it,
     * so caller keys with those names are replaced; reg_origin and prefer_phonish_auth are added
     * only when set.
     */
    private fun buildParams(params: Map<String, String?>): Map<String, String?> {
        val built = HashMap<String, String?>(params)
        built["session_hash"] = sessionHash
        built["from"] = if (fromAuthSdk) "sdk" else "app"
        built["conditions_met"] = if (conditionsMet) "true" else "false"
        if (preferPhonishAuth) {
            built["prefer_phonish_auth"] = "true"
        }
        regOrigin?.let { built["reg_origin"] = it.analyticsName }
        built["source"] = source
        return built
    }

    fun setSource(source: String?) {
        this.source = source
    }

    fun setFromAuthSdk(fromAuthSdk: Boolean) {
        this.fromAuthSdk = fromAuthSdk
    }

    fun setPreferPhonishAuth(preferPhonishAuth: Boolean) {
        this.preferPhonishAuth = preferPhonishAuth
    }

    fun setRegOrigin(regOrigin: RegTrack.RegOrigin?) {
        this.regOrigin = regOrigin
    }

    /**
     * Runs only if this object is added as an observer to a lifecycle; from then until ON_DESTROY,
     * every event through the wrapper gets the session hash.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        analyticsTrackerWrapper.addExtension(analyticsTrackerExtension)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        analyticsTrackerWrapper.removeExtension(analyticsTrackerExtension)
    }

    /**
     * Stores the screen by its ordinal, so the Screen enum order must stay the same between save
     * and restore; the prefer-phonish and conditions-met flags are not stored.
     */
    fun toBundle(): Bundle {
        val b = Bundle()
        b.putInt("current_screen", screen.ordinal)
        b.putString("session_hash", sessionHash)
        b.putBoolean("from_auth_sdk", fromAuthSdk)
        b.putSerializable("reg_origin", regOrigin)
        b.putString("source", source)
        return b
    }

    /**
     * Missing keys give null or false; an ordinal outside Screen's range throws, and without
     * current_screen the screen keeps its current value.
     */
    fun restoreState(savedData: Bundle) {
        sessionHash = savedData.getString("session_hash")
        fromAuthSdk = savedData.getBoolean("from_auth_sdk")
        regOrigin = savedData.getSerializable("reg_origin") as RegTrack.RegOrigin?
        if (savedData.containsKey("current_screen")) {
            screen = Screen.values()[savedData.getInt("current_screen")]
        }
        source = savedData.getString("source")
    }

    fun reportOpenScreen(screen: Screen) {
        reportOpenScreenWithData(screen)
    }

    /**
     * Sets the tracked screen first, so later reportNextPressed and reportScreenSuccess calls are
     * attributed to it.
     */
    fun reportOpenScreenWithData(
        screen: Screen,
        params: Map<String, String> = emptyMap()
    ) {
        this.screen = screen
        reportWebAmEvent(screen, Event.OPEN_SCREEN, buildParams(params))
    }

    fun reportCloseScreen(screen: Screen) {
        reportEvent(screen, Event.CLOSE_SCREEN)
    }

    fun reportBackPressed(screen: Screen) {
        reportEvent(screen, Event.BACK_PRESSED)
    }

    fun reportNextPressed() {
        reportWebAmEvent(screen, Event.NEXT_PRESSED, emptyMap())
    }

    /**
     * A null message sends the event with only the shared fields; otherwise the message param
     * holds the message's toString.
     */
    fun reportScreenSuccess(message: ScreenSuccessMessage?) {
        val params: MutableMap<String, String> = HashMap()
        if (message != null) {
            params["message"] = message.toString()
        }
        reportWebAmEvent(screen, Event.SCREEN_SUCCESS, params)
    }

    fun reportEvent(s: Screen, e: Event) {
        reportWebAmEvent(s, e, emptyMap())
    }

    /**
     * IOException failures carry only the code and the message; any other exception also gets its
     * full stack trace under error.
     */
    fun reportError(eventError: EventError) {
        val errorData = ArrayMap<String, String?>()
        errorData["error_code"] = eventError.errorCode
        errorData["message"] = eventError.exception.message
        if (eventError.exception !is IOException) {
            errorData["error"] = Log.getStackTraceString(eventError.exception)
        }
        // Sent straight to the tracker, so none of the buildParams fields are added here.
        analyticsTrackerWrapper.trackNamedEvent(ERROR_EVENT, errorData)
    }

    fun reportResendSms() {
        reportEvent(Screen.SMS_CODE_ENTRY, Event.RESEND_SMS)
    }

    fun reportEulaClicked() {
        reportEvent(Screen.PHONE_ENTRY, Event.EULA_CLICKED)
    }

    fun reportConfidentialClicked() {
        reportEvent(Screen.PHONE_ENTRY, Event.CONFIDENTIAL_CLICKED)
    }

    fun reportMoneyEulaClicked() {
        reportEvent(Screen.PHONE_ENTRY, Event.MONEY_EULA_CLICKED)
    }

    fun reportTaxiEulaClicked() {
        reportEvent(Screen.PHONE_ENTRY, Event.TAXI_EULA_CLICKED)
    }

    fun reportSmsRetrieverTriggered() {
        reportEvent(Screen.SMS_CODE_ENTRY, Event.SMS_RETRIEVER_TRIGGERED)
    }

    /**
     * Clears the screen, the SDK flag and the origin, and issues a new UUID; source and
     * preferPhonishAuth stay as they were.
     */
    fun resetSession() {
        screen = Screen.NONE
        fromAuthSdk = false
        regOrigin = null
        sessionHash = UUID.randomUUID().toString()
    }

    fun reportSocialAuthSuccess(masterAccount: MasterAccount) {
        val payload = ArrayMap<String, String?>()
        // A null social key means no provider param; a key missing from socialProviderTypes is
        // reported as other.
        if (masterAccount.socialConfigKey != null) {
            val name = SocialReporter.socialProviderTypes[masterAccount.socialConfigKey!!] ?: "other"
            payload["provider"] = name
        }
        reportWebAmEvent(Screen.IDENTIFIER, Event.SOCIAL_AUTH_SUCCESS, payload)
    }

    /**
     * Reported as the auth_success event of the current screen, with the status's reportValue
     * under unsubscribe_from_maillists.
     */
    fun reportUnsubscribeMailingStatus(unsubscribeMailingStatus: UnsubscribeMailingStatus) {
        val params: Map<String, String> = mapOf(
            "unsubscribe_from_maillists" to unsubscribeMailingStatus.reportValue
        )
        reportWebAmEvent(screen, Event.AUTH_SUCCESS, params)
    }

    /**
     * Failures carry success=0 and the stack trace; reportExternalActionAuthSuccess sends the same
     * event with success=1, so the two differ only in these params.
     */
    fun reportExternalActionAuthError(screen: Screen, throwable: Throwable) {
        val params = ArrayMap<String, String?>()
        params["error"] = Log.getStackTraceString(throwable)
        params["success"] = "0"
        reportWebAmEvent(screen, Event.EXTERNAL_ACTION_AUTH, params)
    }

    fun reportExternalActionAuthSuccess(screen: Screen) {
        val params = ArrayMap<String, String?>()
        params["success"] = "1"
        reportWebAmEvent(screen, Event.EXTERNAL_ACTION_AUTH, params)
    }

    fun reportExternalActionAuthCancel(screen: Screen) {
        reportEvent(screen, Event.EXTERNAL_ACTION_AUTH_CANCEL)
    }

    /**
     * screenId forms the middle of each event name; ordinals are stored in the saved bundle, so
     * reordering the entries changes what restoreState reads back.
     */
    enum class Screen(val screenId: String) {
        NONE("none"),
        IDENTIFIER("identifier"),
        CAROUSEL("carousel"),
        PASSWORD_ENTRY("password"),
        PASSWORD_CREATION("credentials"),
        ACCOUNT_NOT_FOUND("account_not_found"),
        PHONE_ENTRY("phone"),
        SMS_CODE_ENTRY("smscode"),
        CALL_CONFIRM_ENTRY("call_confirm"),
        PERSONAL_INFO_ENTRY("name"),
        CAPTCHA_ENTRY("captcha"),
        SUGGEST_ACCOUNT("accountsuggest"),
        TOTP("totp"),
        RELOGIN("relogin"),
        SOCIAL_REG_START("social.reg.start"),
        SOCIAL_REG_USERNAME("social.reg.username"),
        SOCIAL_REG_PHONE("social.reg.phone"),
        SOCIAL_REG_SMSCODE("social.reg.smscode"),
        SOCIAL_REG_CREDENTIALS("social.reg.credentials"),
        SOCIAL_REG_CHOOSE_LOGIN("social.reg.choose_login"),
        SOCIAL_REG_CHOOSE_PASSWORD("social.reg.choose_password"),
        BIND_PHONE_NUMBER("bind_phone.number"),
        BIND_PHONE_SMS("bind_phone.sms"),
        EXTERNAL_ACTION("external_action"),
        CHOOSE_LOGIN("choose_login"),
        CHOOSE_PASSWORD("choose_password"),
        AUTH_BY_SMS_CODE("auth_by_sms_code"),
        TURBO_AUTH("turbo_auth"),
        SOCIAL("social"),
        NATIVE_TO_BROWSER_AUTH("native_to_browser_auth"),
        WEBAM("webam"),
        AUTH_VIA_QR("auth_via_qr"),
        SHOW_AUTH_CODE("show_auth_code"),
        SAML_SSO_AUTH("saml_sso_auth"),
        ACCOUNT_UPGRADE("account_upgrade")
    }

    /**
     * eventId is the last part of each event name built by reportWebAmEvent.
     */
    enum class Event(val eventId: String) {
        OPEN_SCREEN("open"),
        CLOSE_SCREEN("close"),
        BACK_PRESSED("back"),
        NEXT_PRESSED("next"),
        SCREEN_SUCCESS("screen_success"),
        CHANGE_LOGIN("change_login"),
        SOCIAL_AUTH_START("social"),
        SOCIAL_AUTH_SUCCESS("social.success"),
        RESEND_SMS("send_again"),
        EULA_CLICKED("legal"),
        CONFIDENTIAL_CLICKED("confidential"),
        MONEY_EULA_CLICKED("money_legal"),
        TAXI_EULA_CLICKED("taxi_legal"),
        SMS_RETRIEVER_TRIGGERED("get_sms_from_retriever"),
        AUTH_SUCCESS("auth_success"),
        SOCIAL_REGISTRATION_SKIP("social_registration_skip"),
        EXTERNAL_ACTION_AUTH("external_action_auth"),
        EXTERNAL_ACTION_AUTH_SUCCESS("external_action_auth_success"),
        EXTERNAL_ACTION_AUTH_CANCEL("external_action_auth_cancel"),
        USE_SMS_CLICK("use_sms_click"),
        WEBAM_SMS_RECEIVED("webam_sms_received")
    }

    companion object {
        /** The flow's error event (no file of the first commit names it). */
        private const val ERROR_EVENT = "domik.error"
    }
}
