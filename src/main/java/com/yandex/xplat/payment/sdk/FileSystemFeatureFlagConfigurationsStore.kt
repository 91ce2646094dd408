/*
 * Keeps feature flag configurations as JSON text files in two places. A new configuration is
 * written to the pending path, activatePending later moves it over the activated path, and
 * loadActivated reads that activated file back. Each call returns a promise that rejects on a
 * serializer or file system error.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Encoding
import com.yandex.xplat.common.FileSystem
import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.KromiseImpl
import java.io.File
import unnamed.ByteRange
import unnamed.ConfigPaths
import unnamed.FlagConfigurationsStore
import unnamed.ItemSerializer
import unnamed.MakeDirectoryParameters
import unnamed.Promise
import unnamed.WriteOptions
import unnamed.WriteParameters

/** Flag configurations kept as JSON files at the given paths (pending, then moved over the activated one). */
class FileSystemFeatureFlagConfigurationsStore(
    private val fileSystem: FileSystem,
    private val paths: ConfigPaths,
    private val serializer: ItemSerializer,
) : FlagConfigurationsStore {
    override fun storePending(configurations: JsonItem): Promise<Unit> {
        val text = serializer.serialize(configurations)
        // Serialization is done first, so a configuration that cannot be serialized is rejected
        // without touching the disk.
        if (text.isError()) return KromiseImpl<Unit>().also { it.reject(text.getError()) }
        // The parent folder is derived from the pending path; the !! throws if that path names no
        // folder.
        val folder = File(paths.pendingConfigPath).parent!!
        // The folder is created before writing, so a write into a missing directory does not fail.
        return fileSystem.files.makeDirectory(folder, MakeDirectoryParameters(true)).flatMap {
            fileSystem.files.writeAsString(paths.pendingConfigPath, text.getValue(), WriteParameters(Encoding.Utf8, true))
        }
    }

    override fun activatePending(): Promise<Unit> =
        fileSystem.files.move(paths.pendingConfigPath, paths.activatedConfigPath, WriteOptions(true, true))

    /**
     * A missing activated file resolves to null rather than failing, so a first run with nothing
     * activated has no configuration.
     */
    override fun loadActivated(): Promise<JsonItem?> =
        fileSystem.files.exists(paths.activatedConfigPath).flatMap { exists ->
            if (!exists) {
                KromiseImpl<JsonItem?>().also { it.resolve(null) }
            } else {
                fileSystem.files.readAsString(paths.activatedConfigPath, ByteRange(null, null, Encoding.Utf8)).flatMap { text ->
                    val item = serializer.deserialize(text)
                    // Text that does not parse rejects the promise with the serializer's error
                    // instead of resolving.
                    KromiseImpl<JsonItem?>().also { if (item.isError()) it.reject(item.getError()) else it.resolve(item.getValue()) }
                }
            }
        }
}
