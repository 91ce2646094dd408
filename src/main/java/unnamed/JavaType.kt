/*
 * Wraps java.lang.reflect.Type values as annotated types; equality and hash depend only on the
 * wrapped Type, and findAnnotation matches annotations by the fully qualified name of their class
 * id. The Factory picks the subclass: primitive classes first, then generic or class arrays, then
 * wildcards, and everything else, such as a plain or parameterized class, becomes a
 * ClassifierJavaType.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class JavaType : Annotated {

    protected abstract val reflectType: Type

    override fun equals(other: Any?): Boolean =
        other is JavaType && reflectType == other.reflectType

    override fun hashCode(): Int = reflectType.hashCode()

    override fun findAnnotation(fqName: FqName): AnnotationItem? {
        return annotations.firstOrNull { it.classId?.asSingleFqName() == fqName }
    }

    override fun toString(): String = this::class.java.name + ": " + reflectType

    companion object Factory {
        fun wrap(type: Type): JavaType {
            if (type is Class<*> && type.isPrimitive) return PrimitiveJavaType(type)
            return when {
                type is GenericArrayType || (type is Class<*> && type.isArray) ->
                    ArrayJavaType(type)

                type is WildcardType -> WildcardJavaType(type)
                else -> ClassifierJavaType(type)
            }
        }
    }
}
