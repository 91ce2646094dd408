/*
 * Answers, for each kind of analytics report, whether it may be sent, by reading boolean flags
 * through the FlagRepository that FlagBackedFeature wraps. Each kind has a flag keyed "reporting_"
 * plus its name, with default true. The base class also receives the feature's own "reporting"
 * flag through flagValues. Some kinds are public properties and the rest are private properties
 * returned by is...() methods. All of them are built by createPredicate.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.FlagRepository

/**
 * Which analytics reports the SDK sends. All of them hang on the "reporting" flag; each kind of
 * report has its own flag besides. Everything is on unless the flags say otherwise.
 */
class FeatureFlags(flagRepository: FlagRepository) : FlagBackedFeature(flagRepository) {
    /**
     * These overrides give the base class the feature's own flag, "reporting", with default true.
     * How that flag combines with the per-kind flags is decided in FlagBackedFeature.
     */
    override val hasFlagValues: Boolean = true
    override val flagValues: BooleanFlag = BooleanFlag("reporting", true)

    /**
     * Builds the key from the kind: "track_id" becomes "reporting_track_id", default true. The
     * predicate serves as a property delegate, so each read of a property below calls it.
     */
    private fun reportingFlag(kind: String) = createPredicate(BooleanFlag("reporting_$kind", true))

    private val accounts by reportingFlag("accounts")
    private val authFlow by reportingFlag("auth_flow")
    private val autoLogin by reportingFlag("auto_login")
    private val challenge by reportingFlag("challenge")
    private val exception by reportingFlag("exception")
    private val login by reportingFlag("login")
    private val masterToken by reportingFlag("master_token")
    private val network by reportingFlag("network")
    private val session by reportingFlag("session")
    private val social by reportingFlag("social")
    private val stash by reportingFlag("stash")
    private val step by reportingFlag("step")
    private val token by reportingFlag("token")
    private val trackId by reportingFlag("track_id")
    private val tracking by reportingFlag("tracking")
    private val uid by reportingFlag("uid")
    private val url by reportingFlag("url")

    /**
     * These are built the same way as the private properties above, but callers read them directly
     * instead of through a method.
     */
    val isAnnouncementEnabled by reportingFlag("announcement")
    val isPushEnabled by reportingFlag("push")
    val isStateEnabled by reportingFlag("state")
    val isTrackEnabled by reportingFlag("track")
    val isUidEventEnabled by reportingFlag("uid_event")
    val isSlothReportingEnabled by reportingFlag("sloth")
    val isWebAmReportingEnabled by reportingFlag("webam")

    /**
     * Each method reads its private delegated property, so every call goes through that property's
     * delegate.
     */
    fun isAccountsReportingEnabled() = accounts
    fun isAuthFlowEnabled() = authFlow
    fun isAutoLoginReportingEnabled() = autoLogin
    fun isChallengeReportingEnabled() = challenge
    fun isExceptionReportingEnabled() = exception
    fun isLoginEnabled() = login
    fun isMasterTokenEnabled() = masterToken
    fun isNetworkReportingEnabled() = network
    fun isSessionReportingEnabled() = session
    fun isSocialReportingEnabled() = social
    fun isStashReportingEnabled() = stash
    fun isStepReportingEnabled() = step
    fun isTokenReportingEnabled() = token
    fun isTrackIdReportingEnabled() = trackId
    fun isTrackingReportingEnabled() = tracking
    fun isUidReportingEnabled() = uid
    fun isUrlEnabled() = url
}
