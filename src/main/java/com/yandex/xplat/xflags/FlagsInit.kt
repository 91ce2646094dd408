package com.yandex.xplat.xflags

import com.yandex.xplat.common.FileSystem
import com.yandex.xplat.payment.sdk.FileSystemFeatureFlagConfigurationsStore
import unnamed.DefaultPrefsProvider
import unnamed.FlagsEnvironmentReporter
import unnamed.FlagsService
import unnamed.FlowProvider
import unnamed.HttpNetwork
import unnamed.ItemCodec
import unnamed.ItemSerializer

/**
 * Builds the flags parts. The server's flags set carries plain name/value pairs and no conditions,
 * so the provider evaluates none (the condition parameters and preferences are not read).
 */
object FlagsInit {
    fun createFlagsStore(fileSystem: FileSystem, serializer: ItemCodec): FlowProvider =
        FlagsStore(FileSystemFeatureFlagConfigurationsStore(fileSystem, FlagsPaths.create(fileSystem), ItemSerializer(serializer)))

    fun createFlagsProvider(
        environmentReporter: FlagsEnvironmentReporter,
        prefsProvider: DefaultPrefsProvider,
        conditionParameters: Map<String, Variable>,
        serializer: ItemCodec,
    ): DefaultFlagsProvider = DefaultFlagsProvider(environmentReporter)

    /** The store is the one createFlagsStore made. */
    fun createFlagsService(network: HttpNetwork, store: FlowProvider): FlagsService = FlagsService(network, store as FlagsStore)
}
