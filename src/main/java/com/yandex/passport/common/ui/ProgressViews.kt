package com.yandex.passport.common.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.view.ContextThemeWrapper
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.util.ThemeUtils
import com.yandex.passport.legacy.UiUtil
import unnamed.ContextOwner

/**
 * The progress indicator the progress properties describe, made in [owner]'s context under the
 * screen's [theme]: a spinner (large when [bigSize]) of the properties' size, over their custom
 * background if they name one, starting at [alpha].
 */
fun createProgressView(
    owner: ContextOwner,
    activity: Activity,
    properties: ProgressProperties,
    theme: PassportTheme,
    alpha: Float,
    bigSize: Boolean,
): View {
    val context = ContextThemeWrapper(owner.ctx, ThemeUtils.getThemeResId(theme, activity))
    val size = properties.size.toSize()
    val style = if (bigSize) android.R.attr.progressBarStyleLarge else android.R.attr.progressBarStyle
    val spinner = ProgressBar(context, null, style)
    UiUtil.tintProgressBar(context, spinner, R.color.passport_progress_bar)
    return FrameLayout(context).apply {
        (properties.background as? ProgressBackground.Custom)?.let { setBackgroundResource(it.background) }
        addView(spinner, FrameLayout.LayoutParams(size.width, size.height, android.view.Gravity.CENTER))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.alpha = alpha
    }
}

/**
 * The SDK's plain progress spinner in [context] (large when [bigSize]), tinted as the SDK's
 * progress bars are, drawn at [scale].
 */
fun createPassportProgressView(context: Context, bigSize: Boolean, scale: Float): View {
    val style = if (bigSize) android.R.attr.progressBarStyleLarge else android.R.attr.progressBarStyle
    return ProgressBar(context, null, style).apply {
        UiUtil.tintProgressBar(context, this, R.color.passport_progress_bar)
        scaleX = scale
        scaleY = scale
    }
}
