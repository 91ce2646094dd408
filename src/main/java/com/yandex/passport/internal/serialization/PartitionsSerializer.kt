/*
 * Carries a PassportPartitions value through a Parcel as a plain string list. Write stores each
 * partition's value string, and read rebuilds Partitions from that list in the same order.
 */
package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.api.PassportPartition
import com.yandex.passport.api.PassportPartitions
import com.yandex.passport.internal.entities.Partitions

object PartitionsSerializer {

    fun read(parcel: Parcel): PassportPartitions {
        val strings = mutableListOf<String>()
        parcel.readStringList(strings)
        return Partitions(strings.map { PassportPartition(it) })
    }

    fun write(value: PassportPartitions, parcel: Parcel, flags: Int) {
        val strings = value.map { it.value }
        parcel.writeStringList(strings)
    }
}
