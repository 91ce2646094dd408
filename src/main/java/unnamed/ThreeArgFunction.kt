package unnamed

/** A view factory's untyped entry point: (context, style attribute, style resource) -> view. */
interface ThreeArgFunction {
    fun invoke(o: Any?, o1: Any?, o2: Any?): Any?
}
