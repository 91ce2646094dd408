/*
 * Combines the parameters from WebParamsProvider with an origin entry taken from the scenario's
 * properties. When the two share a key, the scenario's entry takes precedence.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.dependencies.WebParamsProvider

class SlothParamMerger(
    private val params: SlothParams,
    private val webParamsProvider: WebParamsProvider,
) {
    private fun originParams(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Scenarios without properties, or with a null origin, add nothing.
        if (params.scenario is SlothScenario.PropertiesScenario) {
            (params.scenario as SlothScenario.PropertiesScenario).properties.origin?.let { originValue ->
                map["origin"] = originValue
            }
        }
        return map
    }

    private fun mergeParams(providedParams: Map<String, String>, loginPropParams: Map<String, String>): Map<String, String> {
        // Map plus keeps the right-hand value on a duplicate key: provided origin=a and scenario
        // origin=b give origin=b.
        return providedParams + loginPropParams
    }

    suspend fun getMergedParams(): Map<String, String> {
        val providedParams = webParamsProvider.getWebParams()
        return mergeParams(providedParams.toMap(), originParams())
    }
}
