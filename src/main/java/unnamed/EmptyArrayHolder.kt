package unnamed

object EmptyArrayHolder {
    @JvmField
    val EMPTY_ARRAY = emptyArray<Bk0<Rc5>>()
}
