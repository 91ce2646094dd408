package unnamed

class LazyAnnotations(
    private val c: ResolverContext,
    private val annotationOwner: AnnotationOwner,
    private val includeTypeAnnotations: Boolean = false
) : Annotations {
    /**
     * Resolution runs once per annotation item, and null results are allowed.
     */
    private val annotationCache = c.components.storageManager
        .createMemoizedFunctionWithNullableValues { annotation: AnnotationItem ->
            AnnotationResolver.mapOrResolveAnnotation(annotation, c, includeTypeAnnotations)
        }

    /**
     * This counts the owner's entries, not resolved ones, so it can be false while iteration
     * yields nothing.
     */
    override fun isEmpty(): Boolean =
        annotationOwner.annotations.isEmpty() && !annotationOwner.hasImplicitAnnotation()

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // Resolved annotations of the owner plus the mapped implicit one, skipping unresolved entries
        return annotationOwner.annotations.asSequence()
            .map(annotationCache)
            .plus(
                AnnotationResolver.findMappedAnnotation(
                    BuiltInNames.FqNames.implicitAnnotation,
                    annotationOwner,
                    c
                )
            )
            .filterNotNull()
            .iterator()
    }

    /**
     * The owner's own annotation wins. If it is missing or does not resolve, the mapped lookup is
     * used instead.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val ownerAnnotation = annotationOwner.findAnnotation(fqName)
        if (ownerAnnotation != null) {
            val descriptor = annotationCache(ownerAnnotation)
            if (descriptor != null) {
                return descriptor
            }
        }

        return AnnotationResolver
            .findMappedAnnotation(
                fqName,
                annotationOwner,
                c
            )
    }
}
