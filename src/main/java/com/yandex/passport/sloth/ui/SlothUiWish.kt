/*
 * Names the two wishes the sloth UI can carry: going back or cancelling.
 */
package com.yandex.passport.sloth.ui

internal enum class SlothUiWish {
    BACK, CANCEL
}
