package com.yandex.payment.sdk.ui

/**
 * The payment screen's state as its inner screens read it (written from its callers, which wait
 * for the screen to be ready to pay).
 */
enum class CommonFactory {
    Ready,
}
