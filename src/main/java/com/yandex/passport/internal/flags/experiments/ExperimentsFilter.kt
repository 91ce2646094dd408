package com.yandex.passport.internal.flags.experiments

/** The experiments holder's filter, over the excluder CoreServicesModule provides. */
internal class ExperimentsFilter(
    private val excluder: ExperimentsExcluder,
)
