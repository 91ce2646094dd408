/*
 * Sends OBD plugin failures back to Flutter as MethodChannel.Result.error replies. Every reply
 * uses the code "yx_obd/error", a message naming the failed operation, and the caller's text as
 * details. The connect, BLE-close and socket-close reports prefix the details with the device
 * address. Every report has two forms: an extension on the result, and a plain function taking the
 * result first that delegates to it.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel.Result as MethodResult

object ObdErrorReporter {

    /**
     * For address dev1 and error timeout, the details read "Address: dev1. Details: timeout".
     */
    fun MethodResult.reportConnectBluetoothError(
        address: String,
        error: String
    ) {
        // The explicit this sends the call to the Result's error method, even though the String
        // parameter named error is also in scope.
        this.error(
            "yx_obd/error",
            "ConnectBluetooth",
            "Address: $address. Details: $error"
        )
    }

    /**
     * Discovery failures involve no device, so the caller's text is passed as details unchanged.
     */
    fun MethodResult.reportCancelDiscoveryError(error: String) {
        this.error(
            "yx_obd/error",
            "CancelDiscovery",
            error
        )
    }

    /**
     * Uses the same address-and-details format as the connect report, under the message
     * CloseBLEConnection.
     */
    fun MethodResult.reportCloseBleConnectionError(
        address: String,
        error: String
    ) {
        this.error(
            "yx_obd/error",
            "CloseBLEConnection",
            "Address: $address. Details: $error"
        )
    }

    /**
     * Only the message CloseBluetoothSocket tells this apart from the BLE close report, since the
     * code and format are the same.
     */
    fun MethodResult.reportCloseBluetoothSocketError(
        address: String,
        error: String
    ) {
        this.error(
            "yx_obd/error",
            "CloseBluetoothSocket",
            "Address: $address. Details: $error"
        )
    }

    /**
     * ELM and OBD initialization failures differ only in the message, InitializeElm or
     * InitializeObd.
     */
    fun MethodResult.reportInitializeElmError(
        error: String
    ) {
        this.error(
            "yx_obd/error",
            "InitializeElm",
            error
        )
    }

    fun MethodResult.reportInitializeObdError(
        error: String
    ) {
        this.error(
            "yx_obd/error",
            "InitializeObd",
            error
        )
    }

    fun MethodResult.reportIsDiscoveringError(error: String) {
        this.error(
            "yx_obd/error",
            "IsDiscovering",
            error
        )
    }

    fun MethodResult.reportRequestBondedDevicesError(error: String) {
        this.error(
            "yx_obd/error",
            "RequestBondedDevices",
            error
        )
    }

    fun MethodResult.reportRequestCommandError(error: String) {
        this.error(
            "yx_obd/error",
            "RequestCommand",
            error
        )
    }

    fun MethodResult.reportRequestEnableBluetoothError(error: String) {
        this.error(
            "yx_obd/error",
            "RequestEnableBluetooth",
            error
        )
    }

    fun MethodResult.reportSetDeviceTypeError(error: String) {
        this.error(
            "yx_obd/error",
            "SetDeviceType",
            error
        )
    }

    fun MethodResult.reportStartDiscoveryError(error: String) {
        this.error(
            "yx_obd/error",
            "StartDiscovery",
            error
        )
    }

    fun MethodResult.reportStartSpeedForwardingError(
        error: String
    ) {
        this.error(
            "yx_obd/error",
            "StartSpeedForwarding",
            error
        )
    }

    // The same reports with the result as the first argument, as the handlers call them.
    @JvmName("reportConnectBluetoothErrorFor") fun reportConnectBluetoothError(result: MethodResult, address: String, error: String) = result.reportConnectBluetoothError(address, error)
    /**
     * A distinct JvmName is needed because the matching extension compiles to the same JVM
     * signature (Result, String, String) inside this object. Without it, the two declarations
     * would clash.
     */
    @JvmName("reportCloseBleConnectionErrorFor") fun reportCloseBleConnectionError(result: MethodResult, address: String, error: String) = result.reportCloseBleConnectionError(address, error)
    @JvmName("reportCloseBluetoothSocketErrorFor") fun reportCloseBluetoothSocketError(result: MethodResult, address: String, error: String) = result.reportCloseBluetoothSocketError(address, error)
    /**
     * Each wrapper forwards its arguments unchanged, so it sends exactly the reply its extension
     * counterpart sends.
     */
    @JvmName("reportCancelDiscoveryErrorFor") fun reportCancelDiscoveryError(result: MethodResult, error: String) = result.reportCancelDiscoveryError(error)
    @JvmName("reportInitializeElmErrorFor") fun reportInitializeElmError(result: MethodResult, error: String) = result.reportInitializeElmError(error)
    @JvmName("reportInitializeObdErrorFor") fun reportInitializeObdError(result: MethodResult, error: String) = result.reportInitializeObdError(error)
    @JvmName("reportIsDiscoveringErrorFor") fun reportIsDiscoveringError(result: MethodResult, error: String) = result.reportIsDiscoveringError(error)
    @JvmName("reportRequestBondedDevicesErrorFor") fun reportRequestBondedDevicesError(result: MethodResult, error: String) = result.reportRequestBondedDevicesError(error)
    @JvmName("reportRequestCommandErrorFor") fun reportRequestCommandError(result: MethodResult, error: String) = result.reportRequestCommandError(error)
    @JvmName("reportRequestEnableBluetoothErrorFor") fun reportRequestEnableBluetoothError(result: MethodResult, error: String) = result.reportRequestEnableBluetoothError(error)
    @JvmName("reportSetDeviceTypeErrorFor") fun reportSetDeviceTypeError(result: MethodResult, error: String) = result.reportSetDeviceTypeError(error)
    @JvmName("reportStartDiscoveryErrorFor") fun reportStartDiscoveryError(result: MethodResult, error: String) = result.reportStartDiscoveryError(error)
    /**
     * The For suffix changes only the JVM name. Kotlin callers still write
     * reportStartSpeedForwardingError and pick the overload by its arguments.
     */
    @JvmName("reportStartSpeedForwardingErrorFor") fun reportStartSpeedForwardingError(result: MethodResult, error: String) = result.reportStartSpeedForwardingError(error)
}
