// Stand-in for Material Components' MaterialDivider (not served): a thin view drawn in its divider colour.
package com.google.android.material.divider

import android.content.Context
import android.util.AttributeSet
import android.view.View

class MaterialDivider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var dividerColor: Int = 0
        set(value) {
            field = value
            setBackgroundColor(value)
        }
}
