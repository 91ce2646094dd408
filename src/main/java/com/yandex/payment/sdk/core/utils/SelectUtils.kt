package com.yandex.payment.sdk.core.utils

/** The picked option's index, or null when none is picked (or no view is there). */
fun Int?.selectedIndexOf(): Int? = this?.takeIf { it >= 0 }
