/*
 * Component exposing a SlothSlab, built from SlothUiDependencies through its Builder.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies

internal interface SlothUiComponent {
    val slab: SlothSlab

    interface Builder {
        fun setDependencies(dependencies: SlothUiDependencies): Builder
        fun build(): SlothUiComponent
    }
}
