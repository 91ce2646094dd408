package com.yandex.passport.api

/**
 * Personal details of an account as the SDK hands them out.
 */
interface PassportPersonProfile {
    enum class PassportGender {
        MALE,
        FEMALE,
    }
}
