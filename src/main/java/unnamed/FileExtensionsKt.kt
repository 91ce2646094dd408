/*
 * Copies this file to toFile through FileUtils, returning that call's Boolean.
 */
package unnamed

import java.io.File

fun File.copyFileTo(toFile: File) : Boolean = FileUtils.copyFile(this, toFile)
