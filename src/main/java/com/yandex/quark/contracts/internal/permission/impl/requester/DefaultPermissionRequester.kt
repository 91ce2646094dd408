/*
 * Queues permission requests and handles them one at a time on a coroutine that runs between
 * onStart and onStop. Each request is split. Permissions the interceptor wants are answered by it,
 * and the rest go to the system launcher. Every permission in the request is then recorded as
 * requested at least once, and the combined grants go to the callback. The interceptor reads the
 * same record through its context.
 */
package com.yandex.quark.contracts.internal.permission.impl.requester

import com.yandex.quark.QuarkLifecycleObserver
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.permission.impl.interceptor.context.PermissionsRequestedAtLeastOnce
import com.yandex.quark.contracts.internal.permission.impl.launcher.launchPermissionRequest
import com.yandex.quark.permission.impl.DefaultPermissionRequesterArgs
import com.yandex.quark.permission.impl.interceptor.PermissionInterceptor
import com.yandex.quark.permission.impl.interceptor.context.PermissionInterceptorContext
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionCallback
import com.yandex.quark.permissions.PermissionGrant
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.utils.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@InternalApi
public class DefaultPermissionRequester internal constructor(
    private val args: DefaultPermissionRequesterArgs,
    private val permissionsRequestedAtLeastOnce: PermissionsRequestedAtLeastOnce,
    dispatchers: Dispatchers = Dispatchers.default(),
) : PermissionRequester, QuarkLifecycleObserver {

    private val interceptorContext = PermissionInterceptorContext { permission ->
        permissionsRequestedAtLeastOnce.contains(permission)
    }

    /**
     * SupervisorJob keeps a failing handler job from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.default())

    /**
     * Unlimited capacity lets trySend succeed without suspending. Requests made while stopped wait
     * here until the next onStart.
     */
    private val launchPermissionRequests = Channel<PermissionsRequest>(Channel.UNLIMITED)

    private val interceptor = PermissionInterceptor.composite(mutableListOf(args.permissionInterceptor))

    private var handleRequestsJob: Job? = null

    /**
     * Holds the request being handled. If the job is cancelled partway through, the next onStart
     * handles this request again instead of taking a new one from the channel.
     */
    private var pendingRequest: PermissionsRequest? = null

    override fun onStart() {
        val previousJob = handleRequestsJob
        previousJob?.cancel()
        handleRequestsJob = scope.launch {
            // Waiting for the cancelled job to finish keeps two loops from handling requests at
            // the same time.
            previousJob?.join()
            while (isActive) {
                val permissionsRequest = pendingRequest ?: launchPermissionRequests.receive()
                pendingRequest = permissionsRequest
                handleRequest(permissionsRequest)
                pendingRequest = null
            }
        }
    }

    override fun onStop() {
        handleRequestsJob?.cancel()
        // TODO_ post fail callback before cancel?
    }

    override fun requestPermissionList(permissions: List<Permission>, callback: PermissionCallback) {
        if (permissions.isEmpty()) {
            callback.obtainPermissionRequestResult(listOf())
            return
        }

        launchPermissionRequests.trySend(PermissionsRequest(permissions, callback))
    }

    private suspend fun handleRequest(request: PermissionsRequest) {
        val grants = mutableListOf<PermissionGrant>()

        // Grants are collected with intercepted permissions first and launcher results after, not
        // in request order. For example, a request for [A, B] where only B is intercepted yields
        // [B's grant, A's grant].
        val (needAndroidCheckPermissions, notNeed) = request.permissions.partition { permission ->
            interceptor.wantsIntercept(permission, interceptorContext)
        }

        for (permission in needAndroidCheckPermissions) {
            val grant = interceptor.intercept(permission, interceptorContext)
            grants.add(grant)
        }

        if (notNeed.isNotEmpty()) {
            val notNeedGrants = args.permissionLauncher.launchPermissionRequest(notNeed)
            grants.addAll(notNeedGrants)
        }

        for (permission in request.permissions) {
            permissionsRequestedAtLeastOnce.add(permission)
        }

        request.callback.obtainPermissionRequestResult(grants)
    }
}
