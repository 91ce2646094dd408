/*
 * Groups the renderer, layout and wish source of one bouncer screen.
 */
package com.yandex.passport.internal.ui.bouncer

internal interface BouncerComponent {
    val renderer: BouncerStateRenderer

    val ui: BouncerActivityUi

    val wishSource: BouncerWishSource
}
