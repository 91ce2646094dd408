package com.yandex.passport.internal.di.component

import com.yandex.passport.internal.PassportCore
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface

/**
 * The SDK's process-wide parts, as the screens reach them.
 */
internal interface PassportProcessGlobalComponent {
    val core: PassportCore
    val credentialManagerInterface: CredentialManagerInterface
}
