/*
 * Reads delete-account properties from the activity's extras bundle once, when the controller is
 * constructed, and turns them into the inputs of a sloth web flow. createSlothParams builds
 * parameters that name the delete-forever scenario and its environment. createSlothDependencies
 * wraps web properties into sloth dependencies. progressProperties is exposed alongside these.
 */
package com.yandex.passport.internal.ui.challenge.delete

import android.os.Bundle
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.properties.DeleteAccountProperties
import com.yandex.passport.internal.sloth.toAccountUid
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.ui.BaseActivityController
import com.yandex.passport.internal.ui.sloth.SlothDependenciesImpl
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

class DeleteForeverController(
    deleteForeverActivity: DeleteForeverActivity,
    extras: Bundle
) : BaseActivityController<DeleteForeverActivity>(deleteForeverActivity) {

    /**
     * Parsed in the initializer, so the extras must already hold delete-account properties before
     * the controller is built; progressProperties and createSlothParams both read this one
     * instance.
     */
    private val accountProperties = DeleteAccountProperties.Companion.from(extras)
    val progressProperties = accountProperties.progressProperties

    fun getAccountProperties(): DeleteAccountProperties = accountProperties

    fun createSlothParams(): SlothParams {
        // The uid and theme are converted to sloth types, and the environment below is taken from
        // the same uid, so the scenario's account and the environment always agree.
        val scenario = SlothScenario.AccountDeleteForever(accountProperties.uid.toAccountUid(), accountProperties.theme.toSlothTheme())
        return SlothParams(
            scenario = scenario,
            environment = accountProperties.uid.environment.toCommonEnvironment(),
            commonWebProperties = CommonWebProperties()
        )
    }

    /**
     * Uses the properties passed in rather than the stored accountProperties; callers can pass
     * getAccountProperties() to keep them consistent.
     */
    fun createSlothDependencies(deleteAccountProperties: DeleteAccountProperties): SlothDependencies {
        return SlothDependenciesImpl(deleteAccountProperties.webAmProperties)
    }
}
