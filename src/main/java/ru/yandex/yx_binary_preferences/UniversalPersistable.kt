package ru.yandex.yx_binary_preferences

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable

import unnamed.ix0

internal class UniversalPersistable: Persistable {

    /**
     * Volatile, so an input stored on one thread is seen by readers on other threads.
     */
    @Volatile
    var lastInput: ix0? = null

    override fun V2(input: ix0) {
        lastInput = input
    }

    override fun g2(): Persistable = this

}
