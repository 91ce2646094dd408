package com.yandex.passport.api

import com.yandex.passport.internal.Environment

/**
 * The Kotlin API's environments, each standing for the internal Environment of the same name.
 */
enum class KPassportEnvironment : PublicPassportEnvironment {
    PRODUCTION,
    TEAM_PRODUCTION,
    TESTING,
    TEAM_TESTING,
    RC;

    override val integer: Int
        get() = Environment.from(this).integer

    companion object {
        /** The Kotlin API's environment of the same number. */
        fun from(environment: PublicPassportEnvironment): KPassportEnvironment =
            environment as? KPassportEnvironment ?: entries.first { it.integer == Environment.from(environment).integer }
    }
}
