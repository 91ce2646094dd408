package com.yandex.passport.internal.ui.router

/** Where an intent into the SDK's screens leads, under the name the diary records its call by. */
internal interface RoadSign {
    val methodName: String
}
