package unnamed

import io.flutter.plugin.common.MethodChannel.Result as MethodResult

/**
 * These are member extensions, so callers need an import or with(ObdErrorReporter) to use them.
 * Each one reports through MethodResult.error with the shared code "yx_obd/error" and the
 * operation name as the message.
 */
object ObdErrorReporter {

    fun MethodResult.reportConnectBluetoothError(
        address: String,
        error: String
    ) {
        // Details have the form "Address: <address>. Details: <error>". This lets the failing
        // device be identified from the error alone.
        this.error(
            "yx_obd/error",
            "ConnectBluetooth",
            "Address: $address. Details: $error"
        )
    }

    /**
     * No device address applies here, so error is passed through unchanged as the details.
     */
    fun MethodResult.reportCancelDiscoveryError(error: String) {
        this.error(
            "yx_obd/error",
            "CancelDiscovery",
            error
        )
    }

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
}
