/*
 * Fades a view from fully transparent to opaque over one second, starting as soon as it is called.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import com.evraro.animations.animator
import com.evraro.animations.timing

fun View.animateAppear() {
    animator {
        targets {
            this@animateAppear {
                alpha(0f, 1f)
            }
        }
        duration(timing(seconds = 1))
    }.start()
}
