package unnamed

abstract class BaseMethodHandler {
    abstract val name: String
}
