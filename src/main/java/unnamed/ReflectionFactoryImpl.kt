package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.MutableProperty0Impl
import kotlin.reflect.jvm.internal.MutableProperty1Impl
import kotlin.reflect.jvm.internal.Property0Impl
import kotlin.reflect.jvm.internal.Property1Impl
import kotlin.reflect.jvm.internal.Property2Impl
import kotlin.reflect.jvm.reflect

public open class ReflectionFactoryImpl : ReflectionFactory() {
    /**
     * Any owner that is not a KDeclarationContainerImpl, including null, falls back to
     * EmptyContainerForLocal.
     */
    private fun CallableReference.getOwnerContainer(): KDeclarationContainerImpl {
        val owner = owner
        return if (owner is KDeclarationContainerImpl) owner else EmptyContainerForLocal
    }

    public override fun function(reference: FunctionReference): KFunction<Any?> =
        KFunctionImpl(reference.getOwnerContainer(), reference.name, reference.signature, reference.boundReceiver)

    public override fun getOrCreateKotlinClass(jClass: Class<*>): KClass<*> =
        ClassReferenceFactory.createKotlinClass(jClass)

    /**
     * moduleName is ignored, so only javaClass decides the result.
     */
    public override fun getOrCreateKotlinPackage(javaClass: Class<*>, moduleName: String): KDeclarationContainer =
        ClassReferenceFactory.createKotlinPackage(javaClass)

    public override fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<Any?> =
        MutableProperty0Impl(
            reference.getOwnerContainer(), reference.name, reference.signature, reference.boundReceiver
        )

    public override fun mutableProperty1(reference: MutablePropertyReference1): KMutableProperty1<Any?, Any?> =
        MutableProperty1Impl(
            reference.getOwnerContainer(), reference.name, reference.signature, reference.boundReceiver
        )

    public override fun property0(reference: PropertyReference0): KProperty0<Any?> =
        Property0Impl(
            reference.getOwnerContainer(), reference.name, reference.signature, reference.boundReceiver
        )

    public override fun property1(reference: PropertyReference1): KProperty1<Any, Any?> =
        Property1Impl(
            reference.getOwnerContainer(), reference.name, reference.signature, reference.boundReceiver
        )

    /**
     * Unlike the other property factories, this one passes no bound receiver.
     */
    public override fun property2(reference: PropertyReference2): KProperty2<Any, Any, Any?> =
        Property2Impl(reference.getOwnerContainer(), reference.name, reference.signature)

    /**
     * Falls back to the superclass rendering when reflect returns null or asKFunctionImpl yields
     * null.
     */
    public override fun renderLambdaToString(lambda: KFunctionLike): String =
        (lambda.reflect()?.asKFunctionImpl())?.let { FunctionRenderer.render(it.descriptor) }
            ?: super.renderLambdaToString(lambda)

    /**
     * Lambdas are rendered the same way as any other function-like value.
     */
    public override fun functionToString(lambda: Lambda<*>): String = renderLambdaToString(lambda)

    public override fun createType(
        classifier: KClassifier,
        arguments: List<KTypeProjection>,
        isMarkedNullable: Boolean
    ): KType = if (classifier is ClassProvider) {
        ClassReferenceFactory.createType(classifier.targetClass, arguments, isMarkedNullable)
    } else TypeReferences.createType(classifier, arguments, isMarkedNullable, emptyList())
}
