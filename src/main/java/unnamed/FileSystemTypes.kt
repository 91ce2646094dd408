package unnamed

import com.yandex.xplat.common.Encoding

/** Files read and written asynchronously; every path is absolute. */
interface AsyncFileSystem {
    fun exists(path: String): Promise<Boolean>
    fun readAsString(path: String, parameters: ByteRange): Promise<String>
    fun writeAsString(path: String, contents: String, parameters: WriteParameters): Promise<Unit>
    fun makeDirectory(path: String, parameters: MakeDirectoryParameters): Promise<Unit>
    fun move(source: String, destination: String, parameters: WriteOptions): Promise<Unit>
}

/** How to write: the encoding of the contents and whether an existing file is replaced. */
open class WriteParameters(val encoding: Encoding, val overwrite: Boolean)

open class MakeDirectoryParameters(val createIntermediates: Boolean)
