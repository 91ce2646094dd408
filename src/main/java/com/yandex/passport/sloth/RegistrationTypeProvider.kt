package com.yandex.passport.sloth

import com.yandex.passport.sloth.data.SlothRegistrationType
import com.yandex.passport.sloth.data.SlothScenario

/** Which registration the pages of a scenario offer. */
fun interface RegistrationTypeProvider {
    fun getRegistrationType(scenario: SlothScenario): SlothRegistrationType
}
