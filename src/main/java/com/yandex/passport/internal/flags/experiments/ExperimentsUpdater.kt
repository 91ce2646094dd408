package com.yandex.passport.internal.flags.experiments

import android.content.Context
import com.yandex.passport.common.Clock
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.permission.Permission
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.DiGraphHolder
import kotlinx.coroutines.launch

/**
 * Starts a fetch of the experiments in the background: a forced update always, a daily one only
 * when the last update is older than [UPDATE_INTERVAL_MS]; none without the network permission.
 */
class ExperimentsUpdater(
    private val holder: ExperimentsHolder,
    private val clock: Clock,
    private val permissionManager: PermissionManager,
    private val enqueuePerformer: UpdateEnqueuePerformer,
) {
    enum class LoadingStrategy { FORCED, DAILY }

    fun update(strategy: LoadingStrategy, environment: Environment) {
        val time = clock.currentTimeMillis()
        if (strategy == LoadingStrategy.DAILY && time - holder.lastUpdateTime < UPDATE_INTERVAL_MS) return
        if (!permissionManager.check(Permission.INTERNET)) return
        holder.lastUpdateTime = time
        enqueuePerformer.enqueue(environment)
    }

    /** Runs the fetch on the SDK's application scope, with the process's fetcher. */
    class UpdateEnqueuePerformer(
        private val context: Context,
        private val dispatchers: CoroutineDispatchers,
        private val coroutineScopes: CoroutineScopes,
    ) {
        fun enqueue(environment: Environment) {
            coroutineScopes.applicationScope().launch(dispatchers.io) {
                DiGraphHolder.getPassportProcessGlobalComponent().getExperimentsFetcher().fetch(environment)
            }
        }
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 24 * 60 * 60 * 1000L
    }
}
