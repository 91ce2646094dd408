/*
 * Keeps the DataInput passed to readExternal in a volatile field for later reads; deepClone
 * returns this same instance.
 */
package ru.yandex.yx_binary_preferences

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable

import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput

internal class UniversalPersistable: Persistable {

    @Volatile
    var lastInput: DataInput? = null

    override fun readExternal(input: DataInput) {
        lastInput = input
    }

    override fun deepClone(): Persistable = this

}
