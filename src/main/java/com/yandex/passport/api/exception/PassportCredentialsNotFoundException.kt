package com.yandex.passport.api.exception

import com.yandex.passport.api.PublicPassportEnvironment

/**
 * No client credentials were set for the environment.
 */
open class PassportCredentialsNotFoundException(environment: PublicPassportEnvironment) :
    PassportException("Credentials not found for environment $environment")
