package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.evraro.visum.i
import com.evraro.visum.j
import com.evraro.visum.l
import com.yandex.passport.R
import unnamed.BoldFontResource
import unnamed.ViewStyle

class PrimaryButtonStyle<V : View> : ViewStyle {

    /**
     * The target must be a TextView, or the cast throws ClassCastException. Text size 16 is in
     * scaled pixels, the TextView default unit.
     */
    override fun applyStyle(target: View) {
        val textView = target as TextView
        textView.setTextSize(16f)
        textView.l(R.color.passport_logout_primary)
        textView.j(BoldFontResource.font)
        textView.i(R.drawable.passport_logout_button_background)
        textView.setGravity(Gravity.CENTER)
    }
}
