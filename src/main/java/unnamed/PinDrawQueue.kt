/*
 * Collects pending pins and passes them in batches to an update callback, together with the pin
 * managers. Each drainPins call handles at most 81 pins and removes each one after its update, so
 * a caller repeats it while it returns true. drawAll then calls refreshReady on every manager.
 */
package unnamed

import java.util.UUID

internal class PinDrawQueue<Holder, Obj, Pin>(pinDrawers: List<PinManager<in Holder, in Obj>>, update: (Pin, List<PinManager<in Holder, in Obj>>) -> Unit) {
    private val drawers: List<PinManager<Holder, Obj>> = pinDrawers as List<PinManager<Holder, Obj>>
    private val update: (Pin, List<PinManager<in Holder, in Obj>>) -> Unit = update
    var isDirty: Boolean = false
    val id: UUID = UUID.randomUUID()
    /**
     * This is a HashSet, so a pin added twice is queued once, and the order of a batch is not
     * fixed.
     */
    private val pins = HashSet<Pin>()

    fun addPin(pin: Pin) {
        pins.add(pin)
    }

    val hasPins: Boolean
        get() = pins.isNotEmpty()

    fun getDrawers(): List<PinManager<Holder, Obj>> = drawers

    fun drainPins(): Boolean {
        val it: MutableIterator<Pin> = pins.iterator()
        for (i in 0 until 81 / 1) {
            if (!it.hasNext()) {
                return it.hasNext()
            }
            update.invoke(it.next(), drawers)
            it.remove()
        }
        return it.hasNext()
    }

    fun drawAll() {
        for (pinDrawer in drawers) {
            pinDrawer.refreshReady()
        }
    }
}
