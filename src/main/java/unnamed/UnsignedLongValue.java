package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class UnsignedLongValue extends TypedConstant<Long> {
    public UnsignedLongValue(long value) {
        super(Long.valueOf(value));
    }

    @Override
    public TypeRef getType(ModuleScope module) {
        // If the module lacks the unsigned class or its default type, an error type is returned
        // instead of null.
        ClassInfo unsignedClass = FindClassInModuleKt.b(module, KotlinNames.fqNames.uLongClassId);
        SimpleTypeRef result;
        if (unsignedClass != null) {
            result = unsignedClass.getDefaultType();
            if (result != null) {
                return result;
            }
        }
        result = ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong");
        return result;
    }

    @Override
    public String toString() {
        // Prints the signed long, so a value of -1 shows as -1.toULong().
        return getValue().longValue() + ".toULong()";
    }
}
