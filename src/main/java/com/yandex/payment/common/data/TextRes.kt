package com.yandex.payment.common.data

import androidx.annotation.StringRes

/**
 * A text of a payment screen (a title, a subtitle, a button's text), given as a string resource, as
 * the config's `...TextRes` values are. The screens' factory and views take it and pass it on.
 */
class TextRes(@StringRes val resId: Int)
