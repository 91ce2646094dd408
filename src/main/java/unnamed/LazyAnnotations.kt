/*
 * Exposes a Java element's annotations as Kotlin reflection annotation descriptors, resolving each
 * one lazily. Every `JavaAnnotation` goes through one memoized mapping, so iteration and lookup
 * each map a given annotation only once. Annotations that map to null are dropped. A deprecation
 * annotation derived from the owner by the mapper is added as well.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName

class LazyAnnotations(
    private val c: LazyJavaResolverContext,
    private val annotationOwner: JavaAnnotationOwner,
    private val includeTypeAnnotations: Boolean = false
) : Annotations {
    /**
     * The memoized function allows null values, so an annotation that maps to null is cached as
     * such rather than mapped again.
     */
    private val annotationCache = c.components.storageManager
        .createMemoizedFunctionWithNullableValues { annotation: JavaAnnotation ->
            JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(annotation, c, includeTypeAnnotations)
        }

    /**
     * Javadoc deprecation counts as content because the iterator can add a mapped deprecated
     * annotation for it.
     */
    override fun isEmpty(): Boolean =
        annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc

    override fun iterator(): MutableIterator<AnnotationDescriptor> {
        // Resolved annotations of the owner plus the mapped implicit one, skipping unresolved entries
        return annotationOwner.annotations.asSequence()
            .map(annotationCache)
            .plus(
                JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(
                    StandardNames.FqNames.deprecated,
                    annotationOwner,
                    c
                )
            )
            .filterNotNull()
            .iterator() as MutableIterator<AnnotationDescriptor>
    }

    /**
     * Tries the owner's own annotation with this name first. If that is absent or maps to null, it
     * falls back to the mapper's mapped annotation for the name, which may also be null.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val ownerAnnotation = annotationOwner.findAnnotation(fqName)
        if (ownerAnnotation != null) {
            val descriptor = annotationCache(ownerAnnotation)
            if (descriptor != null) {
                return descriptor
            }
        }

        return JavaAnnotationMapper.INSTANCE
            .findMappedJavaAnnotation(
                fqName,
                annotationOwner,
                c
            )
    }

    /**
     * Uses the interface's default implementation instead of a separate lookup of its own.
     */
    override fun hasAnnotation(fqName: FqName): Boolean = Annotations.DefaultImpls.hasAnnotation(this, fqName)
}
