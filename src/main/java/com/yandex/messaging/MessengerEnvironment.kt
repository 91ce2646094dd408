package com.yandex.messaging

/** The messenger backend the SDK talks to; the *_TEAM ones are the team (organisation) installations. */
enum class MessengerEnvironment {
    PRODUCTION,
    PRODUCTION_TEAM,
    ALPHA,
    ALPHA_TEAM,
    TESTING,
    TESTING_TEAM;

    val isTeam: Boolean get() = this == PRODUCTION_TEAM || this == ALPHA_TEAM || this == TESTING_TEAM

    /** The testing backends (threads are on there whatever the experiment says). */
    fun isTesting(): Boolean = this == TESTING || this == TESTING_TEAM

    /** Actions on other users (invite, report, add to contacts) are offered: not in the team installations. */
    fun hasUserActions(): Boolean = !isTeam

    /** Whether the feature [check] tells of is offered in this environment. */
    fun isFeatureEnabled(check: EnvironmentFeatureCheck): Boolean = check.isEnabledIn(this)

    fun <T> accept(visitor: Visitor<T>): T = when (this) {
        PRODUCTION -> visitor.getPrimaryHost()
        PRODUCTION_TEAM -> visitor.getProductionHost()
        TESTING -> visitor.getTestingHost()
        ALPHA, ALPHA_TEAM -> visitor.getFallbackHost()
        TESTING_TEAM -> visitor.getFallbackTestingHost()
    }

    /**
     * Picks a value (e.g. a host) per environment. The primary and testing hosts are those the host
     * app may configure (PRODUCTION, TESTING); unless a visitor says otherwise they are the
     * production and the fallback testing ones, as is the fallback host (the alpha environments).
     */
    interface Visitor<T> {
        fun getProductionHost(): T
        fun getFallbackTestingHost(): T
        fun getDefaultHost(): T
        fun getPrimaryHost(): T = getProductionHost()
        fun getTestingHost(): T = getFallbackTestingHost()
        fun getFallbackHost(): T = getFallbackTestingHost()
    }
}
