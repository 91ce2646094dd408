package unnamed

import io.flutter.plugin.common.MethodCall

internal class CellInfoMethodHandler(private val factory: LocationComponents) : PluginLifecycle.Listener {

    /**
     * Returns true only for "getGsmCells" once a reply is sent; any other method returns false
     * without answering.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannelResult): Boolean {
        return when (call.method) {
            "getGsmCells" -> {
                replyWithCells(result)
                true
            }
            else -> false
        }
    }

    private fun replyWithCells(result: MethodChannelResult) {
        val cells = factory.locationStore.getCells().orNull()
        val response = cells.map { CellInfoMapper.map(it, factory.fusedLocationSource) }
        result.success(response)
    }
}
