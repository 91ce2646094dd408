/*
 * Wraps a list of PassportPartition values as a PassportPartitions set that can be serialized
 * through PartitionsSerializer, written to a Parcel and iterated. Parcelling writes a count
 * followed by each partition, and CREATOR rebuilds the list by reading that many partition
 * entries. includes and containsPartition decide membership by comparing PassportPartition values.
 * getInstance returns PassportPartitions.allPartitions cast to this class.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportPartition
import com.yandex.passport.api.PassportPartitions
import kotlinx.serialization.Serializable

@Serializable(with = PartitionsSerializer::class)
class Partitions internal constructor(val partitions: List<PassportPartition>) : PassportPartitions, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The size prefix tells createFromParcel how many entries to read. Each partition writes
     * itself through its own writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(partitions.size)
            partitions.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun toString(): String {
        return "Partitions(partitions=$partitions)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Partitions) return false

        if (partitions != other.partitions) return false

        return true
    }

    override fun hashCode(): Int {
        return partitions.hashCode()
    }

    /**
     * True as soon as any one of this set's partitions is contained in other, so an empty list
     * gives false. For example, [a, b] includes a set that holds only b.
     */
    override fun includes(other: PassportPartitions): Boolean {
        return partitions.any { other.containsPartition(it.value) }
    }

    override fun containsPartition(partition: String): Boolean {
        // Wraps the string in a PassportPartition and relies on that type's equality for the list
        // lookup.
        return PassportPartition(partition) in partitions
    }

    override fun iterator(): Iterator<PassportPartition> = partitions.iterator()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Partitions> {
            override fun createFromParcel(parcel: Parcel): Partitions {
                val count = parcel.readInt()
                // The capacity comes from the parcel, and a negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                val partitions = ArrayList<PassportPartition>(count)
                for (i in 0 until count) {
                    partitions.add(PassportPartition.CREATOR.createFromParcel(parcel))
                }
                return Partitions(partitions)
            }
            override fun newArray(size: Int) = arrayOfNulls<Partitions>(size)
        }

        fun getInstance(): Partitions {
            // The cast throws ClassCastException if allPartitions is a different
            // PassportPartitions implementation.
            return PassportPartitions.allPartitions as Partitions
        }

    }
}
