// Stand-in for the binaryprefs library: a value read from its own bytes.
package com.ironz.binaryprefs.serialization.serializer.persistable

import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput

interface Persistable {
    fun readExternal(input: DataInput)
    fun deepClone(): Persistable
}
