package com.yandex.messaging.formatting

import android.text.style.UnderlineSpan

/** The underline of a message's formatting (markdown marker "++", MarkdownSpanFormatter), apart from other underlines. */
class UnderlineSpanWrapper : UnderlineSpan()
