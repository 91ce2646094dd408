/*
 * Two fixed permission checkers: GrantAll reports every permission as granted and DenyAll reports
 * every one as denied, without checking anything real.
 */
package com.yandex.quark.fakes

import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionGrant

abstract class FakePermissionChecker: PermissionChecker {

    class GrantAll : FakePermissionChecker() {
        /**
         * Maps one to one in input order, so [A, B] becomes [grant(A, true), grant(B, true)]; an
         * empty list yields an empty list.
         */
        override fun checkPermissions(permissions: List<Permission>): List<PermissionGrant> {
            return permissions.map { PermissionGrant(it, isGranted = true) }
        }
    }

    class DenyAll : FakePermissionChecker() {
        override fun checkPermissions(permissions: List<Permission>): List<PermissionGrant> {
            return permissions.map { PermissionGrant(it, isGranted = false) }
        }
    }
}
