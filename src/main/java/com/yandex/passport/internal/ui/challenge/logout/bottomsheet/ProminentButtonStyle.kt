/*
 * Styles a view as the prominent logout button, matching the primary style in text size, weight
 * and centring but using the on-brand text colour and the prominent background drawable.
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

class ProminentButtonStyle<V : View> : ViewStyle<V> {

    override fun applyStyle(target: V) {
        // Same precondition as the primary style: a target that is not a TextView throws
        // ClassCastException here.
        val textView = target as TextView
        textView.setTextSize(16f)
        textView.textColorRes(R.color.passport_logout_on_brand_background)
        textView.typefaceFromResource(BoldFontResource.id)
        textView.setBackgroundResource(R.drawable.passport_logout_prominent_button_background)
        textView.setGravity(Gravity.CENTER)
    }
}
