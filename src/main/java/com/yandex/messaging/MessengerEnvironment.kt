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

    fun <T> accept(visitor: Visitor<T>): T = when (this) {
        PRODUCTION, PRODUCTION_TEAM -> visitor.getProductionHost()
        ALPHA, ALPHA_TEAM, TESTING, TESTING_TEAM -> visitor.getFallbackTestingHost()
    }

    /** Picks a value (e.g. a host) per environment. */
    interface Visitor<T> {
        fun getProductionHost(): T
        fun getFallbackTestingHost(): T
        fun getDefaultHost(): T
    }
}
