package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import com.evraro.animations.animator
import unnamed.timing

/**
 * Builds and starts a new one-second animator on this view each call.
 */
fun View.animateAppear() {
    animator {
        targets {
            this@animateAppear {
                b(0f, 1f)
            }
        }
        l(timing(seconds = 1))
    }.start()
}
