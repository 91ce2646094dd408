/*
 * Declares a local capability for file download, marked as internal API, with a factory that
 * builds its default implementation.
 */
package com.yandex.quark.file.download.file

import android.content.Context

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.LocalCapability
import com.yandex.quark.logger.Logger
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.utils.Dispatchers

import kotlinx.coroutines.CoroutineScope

@InternalApi
interface AliceFileDownloadCapability: LocalCapability {

    companion object {

        /**
         * Passes its six arguments by position to AliceFileDownloadCapabilityImpl in the same
         * order. Reordering parameters here or in that constructor must be done together. Callers
         * only see the interface type.
         */
        fun default(
            logger: Logger,
            permissionChecker: PermissionChecker,
            permissionRequester: PermissionRequester,
            context: Context,
            coroutineScope: CoroutineScope,
            dispatchers: Dispatchers
        ): AliceFileDownloadCapability {
            return AliceFileDownloadCapabilityImpl(
                logger,
                permissionChecker,
                permissionRequester,
                context,
                coroutineScope,
                dispatchers
            )
        }
    }
}
