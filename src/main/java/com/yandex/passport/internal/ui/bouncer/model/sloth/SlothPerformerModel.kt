/*
 * Hands out the sign-in page's perform configuration, built from the command performer registry.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth

import com.yandex.passport.internal.sloth.performers.CommandPerformerRegistry
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

/**
 * The bouncer's sign-in page's command performers: the SDK's registry.
 */
internal class SlothPerformerModel(
    private val performerRegistry: CommandPerformerRegistry,
) {
    /**
     * This is a getter, so each read creates a new configuration from the same registry.
     */
    val configuration: SlothPerformConfiguration get() = SlothPerformConfiguration.create(performerRegistry)
}
