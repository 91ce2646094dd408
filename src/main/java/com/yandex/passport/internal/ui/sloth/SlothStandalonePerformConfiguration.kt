package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.dependencies.CommandBinder
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

/** The performers of a standalone page's commands: the SDK's primary binder alone. */
internal class SlothStandalonePerformConfiguration(primarySlothPerformBinder: CommandBinder) {
    val configuration = SlothPerformConfiguration(listOf(primarySlothPerformBinder))
}
