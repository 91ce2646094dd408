package com.yandex.passport.internal.ui.bouncer.fallback

import android.widget.FrameLayout
import com.evraro.slab.BindableSlab
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import unnamed.ViewBinding

/**
 * The sign-in goes on in the native screens: the bouncer's own screen is empty and the request they
 * start with is reported. No file gives the wish that brings their result back (the store's
 * ProcessFallbackResultMiddleware answers none), so nothing starts them yet.
 */
internal class FallbackSlab(
    activity: BouncerActivity,
    private val wishSource: BouncerWishSource,
    private val reporter: AccountsReporter,
) : BindableSlab<FrameLayout, ViewBinding<FrameLayout>, BouncerModel.Fallback>() {

    override val ui = object : ViewBinding<FrameLayout> {
        override val root = FrameLayout(activity)
    }

    override suspend fun performBind(data: BouncerModel.Fallback) {
        reporter.reportBouncerResult(data.request)
    }
}
