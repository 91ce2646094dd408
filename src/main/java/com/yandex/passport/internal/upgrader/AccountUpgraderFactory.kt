/*
 * Builds the account upgrader and its helpers once and returns the same instance afterwards. The
 * status updater and the upgrader share one GetStatusRequester, and a separate DeclineRequester
 * sends declines; both are built on the given dispatcher.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgrader
import com.yandex.passport.common.Clock
import com.yandex.passport.internal.methods.requester.DeclineRequester
import com.yandex.passport.internal.methods.requester.GetStatusRequester
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.provider.MethodErrorReporter
import unnamed.referenceDelegate

/**
 * Factory that creates an [AccountUpgraderImpl] and caches it for reuse.
 */
internal object AccountUpgraderFactory {

    /**
     * Read and written only through referenceDelegate; the factory holds no other reference to the
     * upgrader.
     */
    private var cachedRef: AccountUpgraderImpl? by referenceDelegate(null)

    fun getAccountUpgrader(
        dispatcher: MethodRequestDispatcher,
        reporter: MethodErrorReporter
    ): PassportAccountUpgrader {
        // When an instance is cached, the dispatcher and reporter passed to this call are not
        // used.
        return cachedRef
            ?: run {
                val getStatusRequester = GetStatusRequester(dispatcher)
                val declineRequester = DeclineRequester(dispatcher)
                // The updater gets its own time storage and clock, so stored update times live
                // inside this graph.
                val upgradeStatusUpdateScheduler =
                    UpgradeStatusUpdateScheduler(
                        UpgradeStatusUpdater(
                            UpdateStatusTimeStorage(),
                            Clock(),
                            getStatusRequester,
                            reporter
                        )
                    )
                AccountUpgraderImpl(
                    getStatusRequester,
                    declineRequester,
                    upgradeStatusUpdateScheduler,
                    reporter
                ).also {
                    // Stored before returning so the next call skips construction.
                    cachedRef = it
                }
            }
    }
}
