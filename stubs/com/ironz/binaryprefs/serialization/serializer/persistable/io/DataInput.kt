// Stand-in for the binaryprefs library: reads a persistable's fields in order, big-endian, strings
// as a 4-byte length and UTF-8 bytes.
package com.ironz.binaryprefs.serialization.serializer.persistable.io

import java.nio.ByteBuffer

class DataInput(bytes: ByteArray) {
    private val buffer = ByteBuffer.wrap(bytes)
    fun readBoolean(): Boolean = buffer.get().toInt() != 0
    fun readInt(): Int = buffer.getInt()
    fun readLong(): Long = buffer.getLong()
    fun readFloat(): Float = buffer.getFloat()
    fun readDouble(): Double = buffer.getDouble()
    fun readString(): String {
        val bytes = ByteArray(buffer.getInt())
        buffer.get(bytes)
        return String(bytes, Charsets.UTF_8)
    }
}
