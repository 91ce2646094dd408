/*
 * Turns the kotlin.jvm.internal reference objects for functions, properties and lambdas into the
 * kotlin-reflect implementation classes. The file-level suppressions are what let it reach those
 * internal classes. Each function and property reference is resolved against its owner container,
 * and its name, signature and, where the type takes one, its bound receiver are passed on. Lambdas
 * are rendered through reflection when their metadata can be read, otherwise by the base factory.
 * Types are built either from the backing Java class or through the generic createType path.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalReflectionOnLambdas::class)

package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassBasedDeclarationContainer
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
import kotlin.reflect.KClassifier
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType
import kotlin.reflect.jvm.ExperimentalReflectionOnLambdas
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer
import kotlin.reflect.jvm.internal.asKFunctionImpl
import kotlin.reflect.jvm.internal.getOrCreateKType
import kotlin.reflect.jvm.reflect

public open class ReflectionFactoryImpl : ReflectionFactory() {
    /**
     * Any owner that is not a KDeclarationContainerImpl, including a null one, is replaced by
     * EmptyContainerForLocal, so every reference gets a usable container.
     */
    private fun CallableReference.getOwnerContainer(): KDeclarationContainerImpl {
        val owner = owner
        return if (owner is KDeclarationContainerImpl) owner else EmptyContainerForLocal
    }

    /**
     * Passing boundReceiver keeps a bound reference tied to its receiver object.
     */
    public override fun function(reference: FunctionReference): KFunction<Any?> =
        KFunctionImpl(reference.getOwnerContainer(), reference.name, reference.signature, reference.boundReceiver)

    public override fun getOrCreateKotlinClass(jClass: Class<*>): KClass<*> =
        kotlin.reflect.jvm.internal.getOrCreateKotlinClass(jClass)

    /**
     * moduleName is not used; the package is looked up by its Java class alone.
     */
    public override fun getOrCreateKotlinPackage(javaClass: Class<*>, moduleName: String): KDeclarationContainer =
        kotlin.reflect.jvm.internal.getOrCreateKotlinPackage(javaClass)

    public override fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<Any?> =
        KMutableProperty0Impl(
            reference.getOwnerContainer(), reference.name, reference.signature, reference.boundReceiver
        )

    public override fun mutableProperty1(reference: MutablePropertyReference1): KMutableProperty1<Any?, Any?> =
        KMutableProperty1Impl(
            reference.getOwnerContainer(), reference.name, reference.signature, reference.boundReceiver
        )

    public override fun property0(reference: PropertyReference0): KProperty0<Any?> =
        KProperty0Impl(
            reference.getOwnerContainer(), reference.name, reference.signature, reference.boundReceiver
        )

    public override fun property1(reference: PropertyReference1): KProperty1<Any, Any?> =
        KProperty1Impl(
            reference.getOwnerContainer(), reference.name, reference.signature, reference.boundReceiver
        )

    /**
     * Unlike the other property kinds, the two-receiver property is built without a boundReceiver
     * argument.
     */
    public override fun property2(reference: PropertyReference2): KProperty2<Any, Any, Any?> =
        KProperty2Impl(reference.getOwnerContainer(), reference.name, reference.signature)

    /**
     * reflect() returns null when the lambda's metadata cannot be read, and the base factory's
     * rendering is then used.
     */
    public override fun renderLambdaToString(lambda: FunctionBase<*>): String =
        (lambda.reflect()?.asKFunctionImpl())?.let { ReflectionObjectRenderer.renderLambda(it) }
            ?: super.renderLambdaToString(lambda)

    /**
     * Delegates to the FunctionBase overload, so both kinds of lambda share one rendering path.
     */
    public override fun renderLambdaToString(lambda: Lambda<*>): String = renderLambdaToString(lambda as FunctionBase<*>)

    /**
     * Classifiers that are backed by a Java class go through getOrCreateKType. Any other
     * classifier goes through createType, with no annotations.
     */
    public override fun typeOf(
        classifier: KClassifier,
        arguments: List<KTypeProjection>,
        isMarkedNullable: Boolean
    ): KType = if (classifier is ClassBasedDeclarationContainer) {
        getOrCreateKType(classifier.jClass, arguments, isMarkedNullable)
    } else classifier.createType(arguments, isMarkedNullable, emptyList())
}
