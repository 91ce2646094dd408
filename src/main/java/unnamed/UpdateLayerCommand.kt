package unnamed

/**
 * updateLayer: the layer data Dart sent for one map layer.
 */
class UpdateLayerCommand(val layer: MapLayer) : MapCommand
