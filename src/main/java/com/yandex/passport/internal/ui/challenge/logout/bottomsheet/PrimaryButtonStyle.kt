/*
 * Styles a view as the primary logout button, with 16 sp bold text in the primary logout colour on
 * the logout button background, centred.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.evraro.visum.textColorRes
import com.evraro.visum.typefaceFromResource
import com.yandex.passport.R
import unnamed.BoldFontResource
import unnamed.ViewStyle

class PrimaryButtonStyle<V : View> : ViewStyle<V> {

    override fun applyStyle(target: V) {
        // Precondition: the target must be a TextView, and a Button qualifies; any other View
        // makes this cast throw ClassCastException.
        val textView = target as TextView
        textView.setTextSize(16f)
        textView.textColorRes(R.color.passport_logout_primary)
        textView.typefaceFromResource(BoldFontResource.id)
        textView.setBackgroundResource(R.drawable.passport_logout_button_background)
        textView.setGravity(Gravity.CENTER)
    }
}
