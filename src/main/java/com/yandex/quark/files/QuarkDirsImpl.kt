/*
 * Resolves the system assets, configuration and CA certificate locations under the configured
 * working directory. The configuration and certificate files both sit directly inside the system
 * directory.
 */
package com.yandex.quark.files

import com.yandex.quark.configuration.Paths
import java.io.File

internal class QuarkDirsImpl(
    private val configPaths: Paths
) : QuarkDirs {
    override fun assetsDir(): File = systemDir

    /**
     * The getter builds a new File and calls mkdirs on every read, so any path lookup also creates
     * the directory if it is absent.
     */
    override val systemDir: File
        get() =
            File("${configPaths.workingDirectoryPath}/system").also { it.mkdirs() }

    override fun caCertificatesPath(): File = File(assetsDir(), "ca-certificates.crt")

    override fun configPath(): File = File(assetsDir(), "quark.cfg")
}
