/*
 * Rebuilds a TemplateField with the given overridable flag. Null, NullField and OverridableField
 * become a new null field, value and reference fields keep their content, and any other type
 * throws IllegalStateException.
 */
package unnamed

object FieldOverrideUtils {
    @JvmStatic
    fun <T> withOverridable(field: TemplateField<T>?, overridable: Boolean): TemplateField<T> {
        return if (field == null || field == TemplateField.NullField || field == TemplateField.OverridableField) {
            TemplateField.createNullField(overridable)
        } else if (field is TemplateField.ValueField) {
            TemplateField.ValueField(overridable, field.value)
        } else if (field is TemplateField.ReferenceField) {
            TemplateField.ReferenceField(overridable, field.reference)
        } else {
            throw IllegalStateException("Unknown field type")
        }
    }
}
