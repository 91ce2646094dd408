package com.yandex.passport.common.resources

/**
 * A drawable resource id.
 */
@JvmInline
value class DrawableResource(val id: Int)
