/*
 * Holds shared easing curves as companion constants, each built once by EasingFactory.
 */
package unnamed

interface Easing {
  companion object EasingHolder {
    val standardCurve: Easing = EasingFactory.standardCurve()
    private val fastCurve: Easing = EasingFactory.fastCurve()
    private val slowCurve: Easing = EasingFactory.slowCurve()
    val bounceCurve: Easing = EasingFactory.bounceCurve()
  }
}
