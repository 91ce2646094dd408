/*
 * Declares a component exposing a SlothScope, plus a builder that assembles it from params,
 * dependencies and a perform configuration.
 */
package com.yandex.passport.sloth

import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

interface SlothComponent {
    val scope: SlothScope
    interface Builder {
        fun setParams(params: SlothParams): Builder
        fun setDependencies(dependencies: SlothDependencies): Builder
        fun setPerformConfiguration(performConfiguration: SlothPerformConfiguration): Builder
        fun build(): SlothComponent
    }

    companion object {
        /**
         * Each call returns a new SlothComponentBuilder.
         */
        fun builder(): Builder = SlothComponentBuilder()
    }
}
