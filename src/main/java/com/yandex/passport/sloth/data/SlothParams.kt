package com.yandex.passport.sloth.data

import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.properties.CommonWebProperties

/**
 * One web sign-in session: what it is for, against which environment, with which web settings.
 */
data class SlothParams(
    val scenario: SlothScenario,
    val environment: CommonEnvironment,
    val commonWebProperties: CommonWebProperties,
)
