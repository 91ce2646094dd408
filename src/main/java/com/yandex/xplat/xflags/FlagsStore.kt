package com.yandex.xplat.xflags

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.KromiseImpl
import com.yandex.xplat.common.YSError
import com.yandex.xplat.payment.sdk.PaymentFlags
import unnamed.DataStream
import unnamed.FlagConfigurationsStore
import unnamed.FlagsSnapshot
import unnamed.FlowProvider
import unnamed.Promise

/**
 * The flags the app runs with, as a stream of snapshots over the stored configurations: the
 * activated set once loaded, then each set the server sends once it is stored and activated. A
 * reply that is not a flags set (PaymentFlags) is refused and nothing is stored.
 */
class FlagsStore(private val configurations: FlagConfigurationsStore) : FlowProvider {
    private val stream = DataStream(FlagsSnapshot(emptyList(), emptyMap()))

    override fun getFlow(): DataStream<FlagsSnapshot> = stream

    fun load(): Promise<FlagsSnapshot> = configurations.loadActivated().flatMap { item ->
        settle { if (item == null) stream.value else snapshotOf(item).also { stream.emit(it) } }
    }

    fun save(reply: JsonItem): Promise<FlagsSnapshot> = settle { snapshotOf(reply) }.flatMap { snapshot ->
        configurations.storePending(reply)
            .flatMap { configurations.activatePending() }
            .map { snapshot.also { stream.emit(it) } }
    }

    private fun settle(block: () -> FlagsSnapshot): Promise<FlagsSnapshot> {
        val result = KromiseImpl<FlagsSnapshot>()
        try {
            result.resolve(block())
        } catch (e: RuntimeException) {
            result.reject(e as? YSError ?: YSError("Not a flags set: ${e.message ?: e.javaClass.name}"))
        }
        return result
    }

    private fun snapshotOf(item: JsonItem): FlagsSnapshot {
        val flags = PaymentFlags.parse(item)
        val values = LinkedHashMap<String, String>()
        flags.flags.forEach { values[it.name] = it.value }
        return FlagsSnapshot(listOf(FlagsConfiguration(values, flags.expBoxes)), emptyMap())
    }
}
