/*
 * Wraps a PermissionRequester and passes each request straight to it. When the wrapped requester's
 * callback fires, every grant goes to each registered listener, and only then does the caller's
 * callback get the whole list.
 */
package com.yandex.quark.contracts.internal.permission.impl.requester

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.permission.PermissionsListener
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionCallback
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.utils.Disposable

/** Tells its listeners the outcome of each permission request that passes through it. */
@InternalApi
public class ObservablePermissionRequesterProxy(private val real: PermissionRequester) : PermissionRequester {

    /**
     * A listener added twice hears each grant twice, and one dispose removes only one of its
     * entries.
     */
    private val listeners = mutableListOf<PermissionsListener>()

    public fun addListener(listener: PermissionsListener): Disposable {
        listeners.add(listener)
        return Disposable { listeners.remove(listener) }
    }

    override fun requestPermissionList(permissions: List<Permission>, callback: PermissionCallback) {
        // The listener list is copied with toList for each grant, so a listener that disposes
        // itself during the loop doesn't disturb the iteration.
        real.requestPermissionList(permissions) { grants ->
            grants.forEach { grant -> listeners.toList().forEach { it.onPermissionRequestComplete(grant) } }
            // Runs after all listeners have been told, with the grant list passed on unchanged.
            callback.obtainPermissionRequestResult(grants)
        }
    }
}
