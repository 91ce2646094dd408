package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.ui.dependencies.SlothThemeResource

/** The engine screen's theme: the style resource last applied (none: the screen's own theme). */
internal class DefaultSlothThemeResource : SlothThemeResource {
    var resId: Int? = null
        private set

    override fun applyResource(resId: Int) {
        this.resId = resId
    }
}
