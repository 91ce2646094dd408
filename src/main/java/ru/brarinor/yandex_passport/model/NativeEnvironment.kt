/*
 * Maps the testing and production environment names to the matching PassportApiFacade environment
 * constants through toPassportEnvironment.
 */
package ru.brarinor.yandex_passport.model

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PublicPassportEnvironment
import unnamed.ChannelValueEnum

enum class NativeEnvironment(override val value: String) : ChannelValueEnum {
    Testing("testing"),
    Production("production");

    fun toPassportEnvironment(): PublicPassportEnvironment = when(this) {
        Testing -> PassportApiFacade.TESTING
        Production -> PassportApiFacade.PRODUCTION
    }
}
