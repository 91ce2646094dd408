// Stand-in for the div layout library's renderer view com.yandex.div.core.view2.Div2View (the
// maker's library, not in the tree): a plain view container, no rendering.
package com.yandex.div.core.view2

import android.content.Context
import android.widget.FrameLayout

class Div2View(context: Context) : FrameLayout(context)
