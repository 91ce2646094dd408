// Stand-in for Kable (com.juul.kable), the BLE library the external sensors SDK talks to its Gyro-ELM adapter
// through; served, but kept (see the README's stand-ins). A plain stand-in for the radio: the scanner finds no device
// (its advertisements end empty), and a peripheral built from an advertisement cannot connect.
package com.juul.kable

import com.juul.kable.logs.Logging
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

interface Characteristic {
    val serviceUuid: UUID
    val characteristicUuid: UUID
}

private data class LazyCharacteristic(override val serviceUuid: UUID, override val characteristicUuid: UUID) : Characteristic

fun characteristicOf(service: String, characteristic: String): Characteristic =
    LazyCharacteristic(UUID.fromString(service), UUID.fromString(characteristic))

enum class WriteType { WithResponse, WithoutResponse }

/** A peripheral's connection state. */
sealed class State {
    sealed class Connecting : State() {
        object Bluetooth : Connecting()
        object Services : Connecting()
        object Observes : Connecting()
    }

    object Connected : State()
    object Disconnecting : State()

    data class Disconnected(val status: Status? = null) : State() {
        sealed class Status {
            object PeripheralDisconnected : Status()
            object CentralDisconnected : Status()
            object Failed : Status()
            object L2CapFailure : Status()
            object Timeout : Status()
            object LinkManagerProtocolTimeout : Status()
            object Cancelled : Status()
            data class Unknown(val status: Int) : Status()
        }
    }
}

/** A device seen by a scan. */
interface PlatformAdvertisement {
    val address: String
    val name: String?
}

interface Peripheral {
    val state: StateFlow<State>
    suspend fun connect()
    suspend fun disconnect()
    fun observe(characteristic: Characteristic): Flow<ByteArray>
    suspend fun write(characteristic: Characteristic, data: ByteArray, writeType: WriteType = WriteType.WithoutResponse)
}

interface AndroidPeripheral : Peripheral {
    enum class Priority { Low, Balanced, High }

    fun requestConnectionPriority(priority: Priority): Boolean
}

/** The peripheral as seen once its services are discovered. */
interface ServicesDiscoveredPeripheral {
    suspend fun requestMtu(mtu: Int): Int
}

class PeripheralBuilder internal constructor() {
    internal var logging = Logging()
    internal var onServicesDiscovered: suspend ServicesDiscoveredPeripheral.() -> Unit = {}

    fun logging(init: Logging.() -> Unit) {
        logging.init()
    }

    fun onServicesDiscovered(action: suspend ServicesDiscoveredPeripheral.() -> Unit) {
        onServicesDiscovered = action
    }
}

fun Peripheral(advertisement: PlatformAdvertisement, builderAction: PeripheralBuilder.() -> Unit = {}): Peripheral {
    // The built settings, logging and the onServicesDiscovered action, are thrown away. Kable
    // applies them to the peripheral it returns.
    PeripheralBuilder().builderAction()
    return UnreachablePeripheral(advertisement.address)
}

/** No radio: connecting fails, the peripheral stays disconnected. */
private class UnreachablePeripheral(private val address: String) : AndroidPeripheral {
    override val state = MutableStateFlow<State>(State.Disconnected())

    override suspend fun connect() {
        // Every connect throws here. Kable's peripheral connects over the radio and moves its
        // state through Connecting to Connected.
        throw IOException("No BLE radio: $address is out of reach")
    }

    override suspend fun disconnect() {
        state.value = State.Disconnected(State.Disconnected.Status.CentralDisconnected)
    }

    override fun observe(characteristic: Characteristic): Flow<ByteArray> = flow { throw IOException("Not connected to $address") }

    override suspend fun write(characteristic: Characteristic, data: ByteArray, writeType: WriteType) {
        throw IOException("Not connected to $address")
    }

    /**
     * Always false here. Kable's peripheral asks the system for the priority and reports whether
     * the request was accepted.
     */
    override fun requestConnectionPriority(priority: AndroidPeripheral.Priority): Boolean = false
}

class FilterPredicateBuilder {
    var address: String? = null
}

class FiltersBuilder {
    internal val predicates = mutableListOf<FilterPredicateBuilder>()

    fun match(builderAction: FilterPredicateBuilder.() -> Unit) {
        predicates += FilterPredicateBuilder().apply(builderAction)
    }
}

class ScannerBuilder {
    internal var logging = Logging()
    internal val filters = FiltersBuilder()

    fun logging(init: Logging.() -> Unit) {
        logging.init()
    }

    fun filters(builderAction: FiltersBuilder.() -> Unit) {
        filters.builderAction()
    }
}

interface PlatformScanner {
    val advertisements: Flow<PlatformAdvertisement>
}

fun Scanner(builderAction: ScannerBuilder.() -> Unit = {}): PlatformScanner {
    ScannerBuilder().builderAction()
    return object : PlatformScanner {
        // Emits nothing and completes at once, whatever the filters. Kable's scanner emits
        // advertisements of matching devices for as long as the flow is collected.
        override val advertisements: Flow<PlatformAdvertisement> = emptyFlow()
    }
}
