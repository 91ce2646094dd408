/*
 * Declares a key-addressed file cache: put stores a stream under a key, and get returns an entry
 * exposing its file, Uri, size and stream, or null.
 */
package unnamed

import android.net.Uri

import java.io.File
import java.io.IOException
import java.io.InputStream

interface FileCache {
    interface CacheEntry {
        fun readStream(streamConsumer: Function1<in InputStream, UnitValue>): Boolean
        fun getFile(): File
        fun getUri(): Uri
        fun getSize(): Long
    }

    @Throws(IOException::class)
    fun put(key: String, value: InputStream)

    fun contains(key: String): Boolean

    fun get(key: String): CacheEntry?
}
