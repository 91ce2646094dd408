/*
 * Base for types already in simple form: unwrap returns the instance itself, and the attribute,
 * nullability and annotation replacements must return the same simple kind.
 */
package unnamed

public abstract class AbstractSimpleType : AbstractUnwrappedType(null) {

    public override fun unwrap(): AbstractSimpleType = this

    public abstract override fun replaceAttributes(newAttributes: AttributeSet2): AbstractSimpleType

    public abstract override fun makeNullable(nullable: Boolean): AbstractSimpleType

    public abstract override fun replaceAnnotations(newAnnotations: kotlin.reflect.jvm.internal.impl.types.checker.c): AbstractSimpleType
}
