package com.yandex.passport.internal.ui.bouncer.model.sloth

import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.SlothComponent
import com.yandex.passport.sloth.SlothScope
import com.yandex.passport.sloth.data.SlothParams

/**
 * The bouncer's sign-in page sessions: each is the engine's component for the params, on the SDK's
 * dependencies and the page's command performers.
 */
internal class SlothRunner(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val performerModel: SlothPerformerModel,
) {
    fun start(params: SlothParams): SlothScope = SlothComponent.builder()
        .setParams(params)
        .setDependencies(dependenciesFactory.createDependencies())
        .setPerformConfiguration(performerModel.configuration)
        .build()
        .scope
}
