/*
 * Declares a container of Kotlin declarations that also reports one target Java class.
 */
package unnamed

interface ClassProvider : kotlin.reflect.KDeclarationContainer {

    fun getTargetClass(): Class<*>
}
