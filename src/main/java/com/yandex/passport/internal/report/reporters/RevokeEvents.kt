/*
 * Declares four revoke callbacks, each naming the affected account by Uid; RevokeReporter
 * implements them.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid

internal interface RevokeEvents {
    fun revokeFromThisApp(uid: Uid)

    fun revokeByUser(uid: Uid)

    fun revokeFromAllApps(uid: Uid)

    fun revokeByUnknownSource(uid: Uid)
}
