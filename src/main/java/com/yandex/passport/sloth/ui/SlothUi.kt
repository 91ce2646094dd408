/*
 * Builds the engine's view tree in code: a FrameLayout root stacks the full-size web view and the
 * zero page, which starts hidden.
 */
package com.yandex.passport.sloth.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.yandex.passport.sloth.ui.dependencies.SlothProgressBackground
import com.yandex.passport.sloth.ui.dependencies.SlothUiConfiguration
import com.yandex.passport.sloth.ui.string.SlothStringRepository

/**
 * The engine's screen: the web view, and over it the zero page (progress, image, text and a
 * button) shown while the page loads or when it fails, on the host's progress background.
 */
class SlothUi(activity: Activity, strings: SlothStringRepository, assets: SlothUiConfiguration) {

    val webView: WebView = WebView(activity)

    val zeroPage: ZeroPage = ZeroPage(activity)

    /**
     * The zero page is added last, so it draws above the web view and covers it whenever it is
     * visible.
     */
    val root: FrameLayout = FrameLayout(activity).apply {
        addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(zeroPage.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    class ZeroPage(activity: Activity) {
        val progress: ProgressBar = ProgressBar(activity)
        val image: ImageView = ImageView(activity)
        val text: TextView = TextView(activity)
        val button: Button = Button(activity)

        /**
         * The children stack vertically in the order progress, image, text, button; GONE leaves
         * the web view showing until the zero page is made visible.
         */
        val root: LinearLayout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(progress)
            addView(image)
            addView(text)
            addView(button)
        }
    }

    init {
        val background = assets.background
        // Only a Custom background changes the zero page, using its resource id; any other kind
        // keeps the layout's default background.
        if (background is SlothProgressBackground.Custom) zeroPage.root.setBackgroundResource(background.background)
    }
}
