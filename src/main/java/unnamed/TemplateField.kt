/*
 * Tags template fields with an integer type and an overridable flag; the private constructor
 * limits subclasses to the nested ones. Null fields are two shared singletons chosen by the flag,
 * while value and reference fields carry their payload.
 */
package unnamed

/**
 * A template field; [type] is 0 for [NullField], 1 for [OverridableField], 2 for [ValueField] and 3 for
 * [ReferenceField].
 */
public abstract class TemplateField<T> private constructor(
    @JvmField public val type: Int,
    @JvmField public val overridable: Boolean
) {
    public object NullField : TemplateField<Any?>(0, overridable = false)

    public object OverridableField : TemplateField<Any?>(1, overridable = true)

    public class ReferenceField<T>(overridable: Boolean, @JvmField public val reference: String) :
        TemplateField<T>(3, overridable)

    public class ValueField<T>(overridable: Boolean, @JvmField public val value: T) : TemplateField<T>(2, overridable)

    public companion object {
        /**
         * Returns one of the two shared objects for any T; the unchecked cast holds because
         * neither object carries a value of T.
         */
        @Suppress("UNCHECKED_CAST")
        public fun <T> createNullField(overridable: Boolean): TemplateField<T> {
            return (if (overridable) OverridableField else NullField) as TemplateField<T>
        }
    }
}
