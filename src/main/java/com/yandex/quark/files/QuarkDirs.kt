/*
 * Declares the directory and file locations of the system assets, the configuration file and the
 * CA certificate bundle.
 */
package com.yandex.quark.files

import java.io.File

interface QuarkDirs {
    val systemDir: File
    fun assetsDir(): File
    fun configPath(): File
    fun caCertificatesPath(): File
}
