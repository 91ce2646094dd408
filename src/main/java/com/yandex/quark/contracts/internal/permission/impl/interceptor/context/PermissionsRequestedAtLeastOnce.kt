package com.yandex.quark.contracts.internal.permission.impl.interceptor.context

import android.content.Context
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.permissions.Permission

/**
 * Permissions requester component responsible for get/set information
 * "have this permission been requested at least once before".
 */
@InternalApi
public interface PermissionsRequestedAtLeastOnce {

    /**
     * Stored as a set, so adding a permission that is already recorded changes nothing.
     */
    public fun add(permission: Permission)

    public fun contains(permission: Permission): Boolean

    public companion object {

        /**
         * Records survive process restarts because they are kept in SharedPreferences.
         */
        public fun persistent(context: Context): PermissionsRequestedAtLeastOnce {
            return PersistentPermissionsRequestedAtLeastOnce(context)
        }
    }
}
