/*
 * Takes a session's params, dependencies and perform configuration through chained setters, then
 * turns them into a SlothScope held by an anonymous SlothComponent.
 */
package com.yandex.passport.sloth

import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

/**
 * Builds the engine's component for one page: all three values must be set before build(); the
 * component's scope is made once, from them.
 */
internal class SlothComponentBuilder : SlothComponent.Builder {
    private var params: SlothParams? = null
    private var dependencies: SlothDependencies? = null
    private var performConfiguration: SlothPerformConfiguration? = null

    /**
     * Each setter returns the builder through apply so calls chain; setting a value twice keeps
     * the last one.
     */
    override fun setParams(params: SlothParams) = apply { this.params = params }

    override fun setDependencies(dependencies: SlothDependencies) = apply { this.dependencies = dependencies }

    override fun setPerformConfiguration(performConfiguration: SlothPerformConfiguration) =
        apply { this.performConfiguration = performConfiguration }

    override fun build(): SlothComponent {
        // checkNotNull throws IllegalStateException for the first missing value, so no scope is
        // made; the scope's init also registers it as the running session for its params.
        val scope = SlothScope(
            checkNotNull(params) { "params must be set" },
            checkNotNull(dependencies) { "dependencies must be set" },
            checkNotNull(performConfiguration) { "performConfiguration must be set" },
        )
        // Each build() makes a new scope, which replaces the one SlothScope.of finds for equal
        // params.
        return object : SlothComponent {
            override val scope: SlothScope = scope
        }
    }
}
