/*
 * Iterable set of partitions with membership and inclusion checks. The companion gives preset
 * instances and factories, all backed by Partitions.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.entities.Partitions

interface PassportPartitions : Iterable<PassportPartition> {

    fun containsPartition(partition: String): Boolean

    fun includes(other: PassportPartitions): Boolean

    companion object {

        /**
         * This and allPartitions are built once, when the companion is first initialised.
         */
        val enabledPartitions: PassportPartitions = of(PassportPartition.ENABLED)

        val allPartitions: PassportPartitions = of(PassportPartition.DEFAULT)

        /** No partition named: what a builder holds until one is set. */
        fun empty(): PassportPartitions = Partitions(emptyList())

        /**
         * asList wraps the vararg array as a list for Partitions.
         */
        fun <P : PassportPartition> of(vararg partitions: P): PassportPartitions {
            return Partitions(partitions.asList())
        }
    }
}
