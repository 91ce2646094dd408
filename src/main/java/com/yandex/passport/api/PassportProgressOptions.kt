/*
 * Progress indicator settings: visibility, background, animation and size.
 */
package com.yandex.passport.api

interface PassportProgressOptions {

    val isVisible: Boolean

    val background: ProgressBackground

    val animation: ProgressAnimation

    val size: ProgressSize

}
