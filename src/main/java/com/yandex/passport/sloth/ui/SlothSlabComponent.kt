package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies

/** The sloth UI graph (built by SlothUiComponent): the page's slab on the host's dependencies. */
internal interface SlothSlabComponent {
    val slab: SlothSlab

    interface Builder {
        fun setDependencies(component: SlothUiDependencies): Builder
        fun build(): SlothSlabComponent
    }
}
