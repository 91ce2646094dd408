package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.view.View
import com.evraro.slab.Slab

/** The account list's header under white-label branding: no logo, an empty space. */
internal class WhiteLabelLogoSlab(activity: Activity) : Slab<View>() {
    override val view = View(activity)
}
