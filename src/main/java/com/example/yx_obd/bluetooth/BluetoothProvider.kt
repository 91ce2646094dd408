/*
 * Declares the Bluetooth operations callers depend on: bonded devices, discovery control and
 * events, permission and adapter checks, connection by address, and the problems seen on one
 * device's connection.
 */
package com.example.yx_obd.bluetooth

import android.bluetooth.BluetoothDevice
import unnamed.BluetoothConnection
import io.reactivex.Observable
import io.reactivex.Single

interface BluetoothProvider {
    fun getBondedDevices(): Set<BluetoothDevice>

    fun observeDiscovery(): Observable<Boolean>

    fun hasPermissions(): Boolean

    fun observeFoundDevices(): Observable<BluetoothDevice>

    fun observeConnectionProblems(address: String): Observable<ConnectionProblem>

    fun observeBondChanges(): Observable<BluetoothDevice>

    fun connect(address: String): Single<BluetoothConnection>

    fun cancelDiscovery(): Boolean

    fun isDiscovering(): Boolean

    fun isEnabled(): Boolean

    fun startDiscovery(): Boolean

    /**
     * Reasons a watched connection to one device can end.
     */
    enum class ConnectionProblem {
        DeviceDisconnected,
        BluetoothDisabled
    }
}
