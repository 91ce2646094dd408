package com.yandex.passport.internal.ui.bouncer.model.sloth

import com.yandex.passport.internal.sloth.performers.CommandPerformerRegistry

/**
 * The bouncer's sign-in page's command performers (the SDK's registry). Nothing reads it yet: the
 * page's session (the engine's SlothSlab) is not in the tree.
 */
internal class SlothPerformerModel(
    private val performerRegistry: CommandPerformerRegistry,
)
