package com.yandex.payment.common.data

/**
 * A text of a payment screen (a title, a subtitle, a button's text). The screens' factory and views
 * take it and pass it on; no file reads or makes one, so it has no members.
 */
class TextRes
