package com.yandex.passport.internal.ui.bouncer.model

/** The bouncer's store graph for one screen (BouncerActivityTwm holds it): its store. */
internal interface BouncerModelComponent {
    val model: BouncerStore
}
