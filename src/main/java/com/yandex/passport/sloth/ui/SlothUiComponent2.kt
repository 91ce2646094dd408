package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.ui.dependencies.Dependencies

interface SlothUiComponent2 {
    val slab: SlothSlab

    interface Builder {
        /**
         * Returns the builder, so calls can be chained before build.
         */
        fun setDependencies(dependencies: Dependencies): Builder
        fun build(): SlothUiComponent2
    }
}
