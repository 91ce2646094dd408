package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import android.widget.FrameLayout
import com.yandex.passport.sloth.ui.string.SlothStringRepository

/** The user menu screen's root: it holds the page's slab once the page is shown. */
internal class UserMenuActivityUi(
    private val slabProvider: UserMenuSlothSlabProvider,
    activity: Activity,
    val strings: SlothStringRepository,
) {
    val root = FrameLayout(activity)

    fun showPage() {
        val view = slabProvider.slab.view
        if (view.parent == null) root.addView(view)
    }

    val slab get() = slabProvider.slab
}
