/*
 * Static entry points that turn function references, property references and Java classes into
 * kotlin.reflect values. Every method forwards to one ReflectionFactory chosen when the object
 * initializes: the full ReflectionFactoryImpl if it can be instantiated, otherwise the basic
 * ReflectionFactory. The methods are @JvmStatic so Java code calls them as plain static methods.
 */
package unnamed

import java.util.Collections

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl

public object Reflection {
    private val factory: ReflectionFactory

    init {
        // Any of the four caught failures falls back to the basic factory, so initialization still
        // completes and every later call has a factory to use.
        factory = try {
            ReflectionFactoryImpl::class.java.newInstance()
        } catch (e: ClassCastException) {
            ReflectionFactory()
        } catch (e: ClassNotFoundException) {
            ReflectionFactory()
        } catch (e: InstantiationException) {
            ReflectionFactory()
        } catch (e: IllegalAccessException) {
            ReflectionFactory()
        }
    }

    private val kotlinClasses: Array<KClass<*>> = arrayOf()

    @JvmStatic
    public fun function(f: FunctionReference): KFunction<*> {
        return factory.function(f)
    }

    /**
     * Returns the factory's KClass for the Java class; nullableKotlinType and kotlinType both
     * build on it.
     */
    @JvmStatic
    public fun kotlinClass(jClass: Class<*>): KClass<*> {
        return factory.getOrCreateKotlinClass(jClass)
    }

    /**
     * Passes an empty module name; kotlinPackageNamed is the variant that takes one.
     */
    @JvmStatic
    public fun kotlinPackage(jClass: Class<*>): KDeclarationContainer {
        return factory.getOrCreateKotlinPackage(jClass, "")
    }

    @JvmStatic
    public fun kotlinPackageNamed(jClass: Class<*>, moduleName: String): KDeclarationContainer {
        return factory.getOrCreateKotlinPackage(jClass, moduleName)
    }

    @JvmStatic
    public fun mutableProperty0(p: MutablePropertyReference0): KMutableProperty0<*> {
        return factory.mutableProperty0(p)
    }

    @JvmStatic
    public fun mutableProperty1(p: MutablePropertyReference1): KMutableProperty1<*, *> {
        return factory.mutableProperty1(p)
    }

    /**
     * Builds a KType for the class with no type arguments and marked nullable. kotlinType below
     * does the same with nullable false, so for List either result carries no element type.
     */
    @JvmStatic
    public fun nullableKotlinType(jClass: Class<*>): KType {
        return factory.typeOf(kotlinClass(jClass), Collections.emptyList(), true)
    }

    @JvmStatic
    public fun property0(p: PropertyReference0): KProperty0<*> {
        return factory.property0(p)
    }

    @JvmStatic
    public fun property1(p: PropertyReference1): KProperty1<*, *> {
        return factory.property1(p)
    }

    @JvmStatic
    public fun property2(p: PropertyReference2): KProperty2<*, *, *> {
        return factory.property2(p)
    }

    /**
     * Both render methods call the factory's renderLambdaToString; this one just accepts the wider
     * FunctionBase type.
     */
    @JvmStatic
    public fun renderFunctionToString(f: FunctionBase<*>): String {
        return factory.renderLambdaToString(f)
    }

    @JvmStatic
    public fun renderLambdaToString(f: Lambda<*>): String {
        return factory.renderLambdaToString(f)
    }

    @JvmStatic
    public fun kotlinType(jClass: Class<*>): KType {
        return factory.typeOf(kotlinClass(jClass), Collections.emptyList(), false)
    }
}
