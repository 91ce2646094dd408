package com.yandex.passport.internal.flags.experiments

/**
 * What the experiments filter excludes by: the number CoreServicesModule gives and the host app's
 * package name.
 */
internal class ExperimentsExcluder(
    val number: Int,
    val packageName: String,
)
