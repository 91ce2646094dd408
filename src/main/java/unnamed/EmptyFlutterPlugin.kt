package unnamed

/**
 * Attach and detach are no-ops, so registering this adds no behavior.
 */
class EmptyFlutterPlugin : iy1 {
    override fun onAttachedToEngine(binding: iy1.b) {}
    override fun onDetachedFromEngine(binding: iy1.b) {}
}
