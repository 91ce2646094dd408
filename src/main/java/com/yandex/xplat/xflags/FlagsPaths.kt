/*
 * Works out where the flag config files live: a folder under the file system's base directory that
 * holds an activated config and a pending config. create resolves the folder path first and then
 * resolves both file names inside it, so both files sit in that folder.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.FileSystem

import unnamed.ConfigPaths

/**
 * The constructor stores whatever paths it is given, and only create derives them from the base
 * directory.
 */
class FlagsPaths(private val flagsFolderPath: String, override val activatedConfigPath: String, override val pendingConfigPath: String) : ConfigPaths {
    companion object {
        private val FLAGS_FOLDER_NAME = "xmail_flags"
        private val ACTIVATED_CONFIG_NAME = "activated_flags.json"
        private val PENDING_CONFIG_NAME = "pending_flags.json"

        fun create(fs: FileSystem): ConfigPaths {
            val flagsFolderPath = fs.path.resolve(mutableListOf(fs.directories.baseDirectory(), FLAGS_FOLDER_NAME))
            return FlagsPaths(flagsFolderPath,
                fs.path.resolve(mutableListOf(flagsFolderPath, ACTIVATED_CONFIG_NAME)),
                fs.path.resolve(mutableListOf(flagsFolderPath, PENDING_CONFIG_NAME)))
        }
    }
}
