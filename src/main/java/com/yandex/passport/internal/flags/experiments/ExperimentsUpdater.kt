package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.internal.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts a fetch of the experiments in the background: a forced update always, a daily one only
 * when the last fetch is older than [UPDATE_INTERVAL_MS].
 */
class ExperimentsUpdater(
    private val fetcher: ExperimentsFetcher,
    private val now: () -> Long = System::currentTimeMillis,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    enum class LoadingStrategy { FORCED, DAILY }

    @Volatile
    private var lastUpdate: Long = 0

    fun update(strategy: LoadingStrategy, environment: Environment) {
        val time = now()
        if (strategy == LoadingStrategy.DAILY && time - lastUpdate < UPDATE_INTERVAL_MS) return
        lastUpdate = time
        scope.launch { fetcher.fetch(environment) }
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 24 * 60 * 60 * 1000L
    }
}
