/*
 * Holds optional contact details for prefilling the sign-in form and exposes them through the
 * public PassportTurboAuthParams getters.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.PassportTurboAuthParams

/**
 * Contact details that prefill the sign-in form.
 */
data class TurboAuthParams(
    private val phoneNumber: String?,
    private val email: String?,
    private val firstName: String?,
    private val lastName: String?
) : PassportTurboAuthParams {
    /**
     * Each getter returns its field as stored, so a null detail stays null.
     */
    override fun getPhoneNumber(): String? = phoneNumber
    override fun getEmail(): String? = email
    override fun getFirstName(): String? = firstName
    override fun getLastName(): String? = lastName
}
