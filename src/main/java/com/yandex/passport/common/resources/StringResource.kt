package com.yandex.passport.common.resources

import com.yandex.passport.internal.di.DiGraphHolder

/**
 * A string resource id; [asString] is its text in the SDK's process (the context the SDK was set up with).
 */
@JvmInline
value class StringResource(val id: Int) {
    val asString: String
        get() = DiGraphHolder.getPassportProcessGlobalComponent().core.context.getString(id)
}
