/*
 * Builds the session for one web card page from its params, the standalone perform configuration
 * and the factory's dependencies.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.ui.sloth.SlothStandalonePerformConfiguration
import com.yandex.passport.sloth.SlothComponent
import com.yandex.passport.sloth.SlothScope
import com.yandex.passport.sloth.data.SlothParams

/** Makes the web card's page session: a standalone page with the SDK's primary performers. */
internal class WebCardSlothSessionFactory(
    private val performConfiguration: SlothStandalonePerformConfiguration,
    private val dependenciesFactory: SlothDependenciesFactory,
) {
    /**
     * Each call builds a new component, so every card page gets a scope of its own.
     */
    fun create(params: SlothParams): SlothScope = SlothComponent.builder()
        .setParams(params)
        .setPerformConfiguration(performConfiguration.configuration)
        .setDependencies(dependenciesFactory.createDependencies())
        .build()
        .scope
}
