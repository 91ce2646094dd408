package unnamed

abstract class C90<E, C : Collection<E>, B>(element: vl2<E>) :
    z90<E, C, B>(element) {

    /**
     * Size and iteration come straight from the underlying Collection.
     */
    override fun C.e(): Int = this.size

    override fun C.d(): Iterator<E> = this.iterator()
}
