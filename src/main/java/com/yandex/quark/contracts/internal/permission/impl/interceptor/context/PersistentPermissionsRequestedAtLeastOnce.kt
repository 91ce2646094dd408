/*
 * Keeps a persistent record of which permissions have been requested, stored as their Android
 * manifest names in one string set in a private SharedPreferences file, so the record survives
 * process restarts. add reads the stored set, adds one name and writes the set back; contains
 * checks a name against the same stored set.
 */
package com.yandex.quark.contracts.internal.permission.impl.interceptor.context

import android.content.Context
import android.content.SharedPreferences
import com.yandex.quark.permissions.Permission

internal class PersistentPermissionsRequestedAtLeastOnce(
    context: Context
) : PermissionsRequestedAtLeastOnce {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    override fun add(permission: Permission) {
        // A mutable copy is written back rather than the set from getStringSet being changed in
        // place, which SharedPreferences does not allow; adding a name already present leaves the
        // set unchanged.
        val manifestPermissions = getPermissions().toMutableSet()
        manifestPermissions.add(permission.toAndroidManifestPermission())

        val editor = sharedPreferences.edit()
        editor.putStringSet(PERMISSIONS_KEY, manifestPermissions)
        editor.apply()
    }

    override fun contains(permission: Permission): Boolean {
        return getPermissions().contains(permission.toAndroidManifestPermission())
    }

    private fun getPermissions(): Set<String> {
        return sharedPreferences.getStringSet(PERMISSIONS_KEY, emptySet()) as Set<String>
    }

    private companion object {
        private const val SHARED_PREF_NAME = "quark_permissions_requested_at_least_once"
        private const val PERMISSIONS_KEY = "permissions"
    }
}
