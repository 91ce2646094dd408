// Stand-in for Kable's (com.juul.kable, see Kable.kt) Android internals: the application context (Kable's startup initializer sets it; this stand-in has none, so a read before a set throws) and the adapter read through it.
package com.juul.kable

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.core.content.ContextCompat

internal lateinit var applicationContext: Context

internal fun getBluetoothAdapterOrNull(): BluetoothAdapter? =
    ContextCompat.getSystemService(applicationContext, BluetoothManager::class.java)?.adapter
