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

class ProminentButtonStyle<V : View> : ViewStyle {

    /**
     * Same as PrimaryButtonStyle except for text color and background. A target that is not a
     * TextView throws ClassCastException at the cast.
     */
    override fun applyStyle(target: View) {
        val textView = target as TextView
        textView.setTextSize(16f)
        textView.l(R.color.passport_logout_on_brand_background)
        textView.j(BoldFontResource.font)
        textView.i(R.drawable.passport_logout_prominent_button_background)
        textView.setGravity(Gravity.CENTER)
    }
}
