/*
 * Implements BluetoothProvider on the platform BluetoothAdapter, which it gets lazily from the
 * system BluetoothManager. Event streams come from BroadcastRx broadcasts for the named actions.
 * Each broadcast is mapped to an Optional, and only present values pass. connect resolves the
 * device by address on the io scheduler, stops discovery and opens an RFCOMM socket. If that
 * connect throws, it falls back to a socket made by reflection on channel 1. From Android S on,
 * both the connect and the scan runtime permissions must be granted.
 */
package com.example.yx_obd.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import java.io.IOException
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import io.reactivex.Observable
import io.reactivex.Single
import ru.yandex.taxi.common.optional.presentOnlyValues
import unnamed.BluetoothConnection
import unnamed.BluetoothSocketConnection
import unnamed.BroadcastRx
import unnamed.SchedulerProvider
import unnamed.toOptional

class BluetoothProviderImpl(
    private val appContext: Context,
    private val schedulers: SchedulerProvider
) : BluetoothProvider {

    /**
     * In PUBLICATION mode, concurrent first reads may each call getSystemService, but only one
     * result is kept.
     */
    private val bluetoothManager by lazy(LazyThreadSafetyMode.PUBLICATION) {
        appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    private val bluetoothAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        getManager().adapter
    }

    private val adapter2: BluetoothAdapter get() = bluetoothAdapter

    @SuppressLint("MissingPermission")
    override fun getBondedDevices(): Set<BluetoothDevice> = adapter2.bondedDevices ?: emptySet()

    @SuppressLint("MissingPermission")
    override fun observeDiscovery(): Observable<Boolean> {
        return BroadcastRx.observe(
            appContext,
            arrayOf(
                BluetoothAdapter.ACTION_DISCOVERY_STARTED,
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED
            ),
            true
        ).map {
            // Any other action maps to false, and distinctUntilChanged drops repeats, so two
            // STARTED broadcasts in a row emit true only once.
            when (it.action) {
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> true
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> false
                else -> false
            }
        }.distinctUntilChanged()
    }

    override fun hasPermissions(): Boolean = hasConnectPermission() && hasScanPermission()

    override fun observeFoundDevices(): Observable<BluetoothDevice> {
        return BroadcastRx.observe(
            appContext,
            arrayOf(BluetoothDevice.ACTION_FOUND),
            true
        ).map {
            // A broadcast without a device extra becomes an empty optional and is filtered out.
            it.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE).toOptional()
        }.presentOnlyValues()
    }

    override fun observeConnectionProblems(address: String): Observable<BluetoothProvider.ConnectionProblem> {
        return BroadcastRx.observe(
            appContext,
            arrayOf(
                BluetoothDevice.ACTION_ACL_DISCONNECTED,
                BluetoothAdapter.ACTION_STATE_CHANGED
            ),
            true
        ).subscribeOn(schedulers.ui)
            .unsubscribeOn(schedulers.ui)
            .map { connectionProblemOf(it, address).toOptional() }
            .presentOnlyValues()
    }

    override fun observeBondChanges(): Observable<BluetoothDevice> {
        return BroadcastRx.observe(
            appContext,
            arrayOf(BluetoothDevice.ACTION_BOND_STATE_CHANGED),
            true
        ).map { it.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE).toOptional() }.presentOnlyValues()
    }

    @SuppressLint("MissingPermission")
    override fun cancelDiscovery(): Boolean = adapter2.cancelDiscovery()

    @SuppressLint("MissingPermission")
    override fun isDiscovering(): Boolean = adapter2.isDiscovering

    override fun isEnabled(): Boolean = adapter2.isEnabled

    @SuppressLint("MissingPermission")
    override fun startDiscovery(): Boolean = adapter2.startDiscovery()

    override fun connect(address: String): Single<BluetoothConnection> {
        return Single.fromCallable {
            // The lookup runs inside the callable, so an address that getRemoteDevice rejects
            // reaches the subscriber as an error instead of throwing when connect is called.
            adapter2.getRemoteDevice(address)
        }.flatMap { device ->
            connectAsync(device, secure = true)
        }.subscribeOn(schedulers.io)
            .unsubscribeOn(schedulers.io)
    }

    @SuppressLint("MissingPermission")
    private fun connectAsync(device: BluetoothDevice, secure: Boolean): Single<BluetoothConnection> {
        // Discovery is stopped first because an active scan slows connection attempts, and this
        // runs when flatMap calls connectAsync, before the Single is created.
        adapter2.cancelDiscovery()
        return Single.create<BluetoothConnection> { emitter ->
            try {
                // An IOException while creating this first socket reaches the outer catch and is
                // reported with the createNativeSocket prefix.
                val deviceSocket = createSocket(device, secure)
                try {
                    deviceSocket.connect()
                    emitter.onSuccess(deviceSocket)
                } catch (e: IOException) {
                    // The failed socket is closed, with any error ignored, before a second socket
                    // is made for the same remote device.
                    runCatching { deviceSocket.close() }
                    // Fall back to the hidden createRfcommSocket(int) on channel 1
                    try {
                        val deviceReflectionSocket = deviceSocket.socket
                            .remoteDevice
                            .createReflectionSocket()
                        try {
                            // A half-second pause separates the closed first socket from the
                            // reflective attempt.
                            Thread.sleep(500)
                            deviceReflectionSocket.connect()
                            emitter.onSuccess(BluetoothSocketConnection(deviceReflectionSocket))
                        } catch (e: Exception) {
                            runCatching { deviceReflectionSocket.close() }
                            emitter.onError(
                                BluetoothConnectionException("reflectionSocket.connect: ${e.message}", e)
                            )
                            return@create
                        }
                    } catch (e: Exception) {
                        emitter.onError(
                            BluetoothConnectionException("reflectionNativeSocket: ${e.message}", e)
                        )
                        return@create
                    }
                }
            } catch (e: IOException) {
                emitter.onError(
                    BluetoothConnectionException("createNativeSocket: ${e.message}", e)
                )
                return@create
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun createSocket(device: BluetoothDevice, secure: Boolean): BluetoothSocketConnection {
        // When secure is true it uses createRfcommSocketToServiceRecord, otherwise the insecure
        // variant, and both use sppUuid.
        val socket = if (secure) {
            device.createRfcommSocketToServiceRecord(sppUuid)
        } else {
            device.createInsecureRfcommSocketToServiceRecord(sppUuid)
        }
        return BluetoothSocketConnection(socket)
    }

    /**
     * Looks up createRfcommSocket(int) on the device's runtime class and invokes it with channel
     * 1. If the method is missing, the invocation fails or the result is not a BluetoothSocket, it
     * throws.
     */
    private fun BluetoothDevice.createReflectionSocket(): BluetoothSocket {
        val rawSocket = javaClass
            .getMethod("createRfcommSocket", Int::class.javaPrimitiveType!!)
            .invoke(this, 1)
        return rawSocket as BluetoothSocket
    }

    private fun connectionProblemOf(
        intent: Intent,
        address: String
    ): BluetoothProvider.ConnectionProblem? {
        return when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // Without an extras bundle the state is null, which gives no problem, and only
                // STATE_OFF counts, so every other state is ignored.
                val state = intent.extras?.getInt(BluetoothAdapter.EXTRA_STATE)
                when (state) {
                    BluetoothAdapter.STATE_OFF -> BluetoothProvider.ConnectionProblem.BluetoothDisabled
                    else -> null
                }
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                val extra = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Disconnects of other devices, and broadcasts with no device extra, give null and
                // are ignored.
                if (address == extra?.address) {
                    BluetoothProvider.ConnectionProblem.DeviceDisconnected
                } else {
                    null
                }
            }
            else -> null
        }
    }

    private fun getManager(): BluetoothManager = bluetoothManager

    /**
     * Before Android S no runtime Bluetooth permission is checked, so this returns true.
     */
    private fun hasConnectPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            appContext.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasScanPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            appContext.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * Service record UUID passed to both the secure and the insecure socket factories.
         */
        private val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
