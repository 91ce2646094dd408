package com.yandex.payment.sdk.model.data

/**
 * How wide the content is laid out on large screens.
 */
enum class WidthOnLargeScreen {
  /** Full width of the screen */
  FULL_SCREEN_WIDTH,

  /** Compact width */
  COMPACT_WIDTH,
}
