package com.example.yx_obd.bluetooth

import android.bluetooth.BluetoothDevice
import unnamed.BluetoothConnection
import unnamed.ug3
import unnamed.ww4

interface BluetoothProvider {
    /**
     * Devices paired with this adapter. The result is empty rather than null when the adapter
     * reports none.
     */
    fun getBondedDevices2(): Set<BluetoothDevice>

    fun observeDiscovery(): ug3<Boolean>

    fun hasPermissions(): Boolean

    fun observeFoundDevices(): ug3<BluetoothDevice>

    /**
     * Emits problems for the device with this address. BluetoothDisabled is reported whatever the
     * address.
     */
    fun observeConnectionProblems(address: String): ug3<ConnectionProblem>

    fun observeBondChanges(): ug3<BluetoothDevice>

    fun connect(address: String): ww4<BluetoothConnection>

    fun cancelDiscovery2(): Boolean

    fun isDiscovering2(): Boolean

    fun isEnabled2(): Boolean

    fun startDiscovery2(): Boolean

    enum class ConnectionProblem {
        DeviceDisconnected,
        BluetoothDisabled
    }
}
