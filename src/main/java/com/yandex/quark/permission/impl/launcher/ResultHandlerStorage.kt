/*
 * Stores a PermissionCallback via put and delivers results to it via handle; ResultHandler is the
 * single-method, lambda-friendly form.
 */
package com.yandex.quark.permission.impl.launcher

import com.yandex.quark.permissions.PermissionCallback

/**
 * Делегат [ResultHandler] для проброса callback'а в [ResultHandler]
 */
interface ResultHandlerStorage {

    public fun handle(result: Map<String, Boolean>)

    fun put(callback: PermissionCallback)

    fun interface ResultHandler {

        fun handle(result: Map<String, Boolean>)
    }
}
