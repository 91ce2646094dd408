/*
 * A Kotlin reflection constant whose long payload is treated as unsigned. getType looks up the
 * ULong class across the module's dependencies. It falls back to an error type of kind
 * NOT_FOUND_UNSIGNED_TYPE when the class or its default type is missing.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.UnsignedValueConstant;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class UnsignedLongValue extends UnsignedValueConstant<Long> {
    public UnsignedLongValue(long value) {
        super(Long.valueOf(value));
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        // Searches dependency modules too, so a module lacking ULong itself can still resolve it.
        ClassDescriptor unsignedClass = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uLong);
        SimpleType result;
        if (unsignedClass != null) {
            result = unsignedClass.getDefaultType();
            if (result != null) {
                return result;
            }
        }
        // Returned rather than throwing, so callers always receive a KotlinType.
        result = ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong");
        return result;
    }

    @Override
    public String toString() {
        // Prints the signed long form, so a stored -1 renders as "-1.toULong()".
        return getValue().longValue() + ".toULong()";
    }
}
