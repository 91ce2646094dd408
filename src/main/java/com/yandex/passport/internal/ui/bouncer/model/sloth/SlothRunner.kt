package com.yandex.passport.internal.ui.bouncer.model.sloth

import com.yandex.passport.internal.sloth.SlothDependenciesFactory

/**
 * The bouncer's sign-in page session: the engine's dependencies and the page's command performers.
 * Nothing runs it yet: the page's session (the engine's SlothSlab) is not in the tree.
 */
internal class SlothRunner(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val performerModel: SlothPerformerModel,
)
