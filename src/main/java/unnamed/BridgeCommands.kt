/*
 * Declares what a Flutter platform channel bridge can do: connect by name and address, start,
 * submit file, polling and retry settings, run typed requests, and stop, finish or reset. Each
 * operation reports back through a PlatformChannel.Result.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel as PlatformChannel

interface BridgeCommands {
    fun connect(name: String, address: String, result: PlatformChannel.Result)
    fun start(result: PlatformChannel.Result)
    fun submitFile(params: FileParams, result: PlatformChannel.Result)
    fun submitSettings(params: PollingSettings, result: PlatformChannel.Result)
    fun submitAuth(params: ObdInitRetryPolicy, result: PlatformChannel.Result)
    fun <T> execute(command: ObdRequest<T>, result: PlatformChannel.Result)
    fun stop(result: PlatformChannel.Result)
    fun finish(result: PlatformChannel.Result)
    fun reset(result: PlatformChannel.Result)
}
