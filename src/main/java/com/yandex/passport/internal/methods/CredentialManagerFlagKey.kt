/*
 * Singleton boolean key stored under "flag_credential_manager_for_autologin".
 */
package com.yandex.passport.internal.methods

internal object CredentialManagerFlagKey : BooleanKey("flag_credential_manager_for_autologin")
