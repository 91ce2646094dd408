package unnamed

import android.bluetooth.le.ScanSettings

/**
 * Defaults: no report delay, a 30-second scan period (1000 × 30 ms), 600 ms before service
 * discovery, 2 s before retrying after a GATT error and 100 ms after close.
 */
class BoxBotConfig(
    /**
     * Defaulted to [android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY]
     */
    val scanMode: Int = ScanSettings.SCAN_MODE_LOW_LATENCY,
    /**
     * Defaulted to [android.bluetooth.le.ScanSettings.CALLBACK_TYPE_FIRST_MATCH]
     */
    val callbackType: Int = ScanSettings.CALLBACK_TYPE_FIRST_MATCH,
    /**
     * Defaulted to [android.bluetooth.le.ScanSettings.MATCH_MODE_AGGRESSIVE]
     */
    val matchMode: Int = ScanSettings.MATCH_MODE_AGGRESSIVE,
    /**
     * Defaulted to [android.bluetooth.le.ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT]
     */
    val numOfMatches: Int = ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT,
    val reportDelayMs: Long = 0L,
    val scanPeriodMs: Long = 1000L * 30,
    /**
     * A delay between the connection event and service discovery event.
     */
    val serviceDiscoveryDelayMs: Long = 600L,
    /**
     * Retry timeout, used when a connection attempt resulted in a GATT error
     */
    val retryAfterGattErrorDelayMs: Long = 2000L,
    /**
     * A delay after [android.bluetooth.BluetoothGatt.close]
     */
    val gattCloseDelayMs: Long = 100L,
    val clearPendingActions: Boolean = true
)
