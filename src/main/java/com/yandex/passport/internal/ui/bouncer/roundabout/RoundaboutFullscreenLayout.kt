package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView

/** The full-screen account list's root: the scrolling list over the whole screen. */
internal class RoundaboutFullscreenLayout(context: Context, scrollView: ScrollView) : FrameLayout(context) {
    init {
        addView(scrollView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
