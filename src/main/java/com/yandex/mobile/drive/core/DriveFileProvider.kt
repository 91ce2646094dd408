/*
 * Declares a file provider that takes its path setup from the shared FileProviderPaths list.
 */
package com.yandex.mobile.drive.core

import unnamed.BaseFileProvider
import unnamed.FileProviderPaths

class DriveFileProvider : BaseFileProvider(FileProviderPaths.paths)
