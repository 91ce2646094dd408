/*
 * Optional contact details for turbo auth: phone, email, first and last name. create passes each
 * one through NullableStrings.normalize and builds a TurboAuthParams from the results.
 */
package com.yandex.passport.api

import com.yandex.passport.common.util.NullableStrings
import com.yandex.passport.internal.entities.TurboAuthParams

interface PassportTurboAuthParams {

    fun getPhoneNumber(): String?
    fun getEmail(): String?
    fun getFirstName(): String?
    fun getLastName(): String?

    companion object {

        // All four values get the same normalisation, so the getters return normalised values
        // rather than the raw input.
        fun create(
            phoneNumber: String?,
            email: String?,
            firstName: String?,
            lastName: String?
        ): PassportTurboAuthParams =
            TurboAuthParams(
                phoneNumber = NullableStrings.normalize(phoneNumber),
                email = NullableStrings.normalize(email),
                firstName = NullableStrings.normalize(firstName),
                lastName = NullableStrings.normalize(lastName)
            )
    }
}
