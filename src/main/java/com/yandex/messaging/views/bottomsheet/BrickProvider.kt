package com.yandex.messaging.views.bottomsheet

import android.view.View
import com.yandex.bricks.Brick

/** A bottom sheet's content: the brick the sheet attaches and the view it shows. */
interface BrickProvider {
    fun getBrick(): Brick
    fun getView(): View
}
