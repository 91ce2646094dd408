/*
 * Wraps a raw annotation member value, together with its optional member name, in the
 * AnnotationValue subclass that matches the value's runtime kind.
 */
package unnamed

import java.lang.annotation.Annotation

abstract class AnnotationValue(override val name: Identifier?) : AnnotationArgument {
    companion object Factory {
        fun create(value: Any, n: Identifier?): AnnotationValue {
            // Tests run in order and the first match picks the wrapper; a value that matches none
            // of them becomes a LiteralAnnotationValue.
            return if (ReflectClasses.isEnumClass(value.javaClass)) {
                EnumAnnotationValue(n, value as Enum<*>)
            } else if (value is Annotation) {
                NestedAnnotationValue(n, value as Annotation)
            } else if (value is Array<*>) {
                ArrayAnnotationValue(n, value as Array<*>)
            } else {
                if (value is Class<*>) {
                    ClassAnnotationValue(n, value as Class<*>)
                } else LiteralAnnotationValue(n, value)
            }
        }
    }
}
