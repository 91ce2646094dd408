/*
 * Chooses between two queuing modes: the coroutine queue flag forces COROUTINE, and otherwise
 * WAKE_LOCK permission decides.
 */
package com.yandex.passport.internal.push

import com.yandex.passport.common.permission.Permission
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository

enum class EnqueueType {
    JOB_INTENT_SERVICE, COROUTINE;

    companion object {
        fun chooseType(
            flagsRepository: FlagRepository,
            permissionManager: PermissionManager
        ): EnqueueType {
            // Flag on gives COROUTINE without checking permissions; for example, flag off and
            // WAKE_LOCK denied also ends in COROUTINE.
            return if (flagsRepository.get(FeatureFlag.coroutineQueue)) {
                COROUTINE
            } else if (permissionManager.check(Permission.WAKE_LOCK)) {
                JOB_INTENT_SERVICE
            } else {
                COROUTINE
            }
        }
    }
}
