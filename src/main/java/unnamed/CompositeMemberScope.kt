/*
 * Merges several MemberScope instances into one lookup. Name sets are unions taken in scope order,
 * and contributed members are the concatenation of each scope's results. Classifier lookup prefers
 * the first match that is not an expect declaration. The constructor is private, so instances only
 * come from Factory. createScope returns the empty scope for no scopes and the scope itself for
 * one. chainScopes drops empty scopes and opens up composites one level before calling
 * createScope.
 */
package unnamed

import java.util.LinkedHashSet
import kotlin.collections.asList
import kotlin.collections.emptyList
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScopeKt
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.SmartList

internal class CompositeMemberScope
private constructor(
    private val debugName: String,
    private val scopes: Array<MemberScope>
) : MemberScope {
    override fun getFunctionNames(): Set<Name> {
        // LinkedHashSet keeps names in first-seen order and drops names that appear in more than
        // one scope.
        val l = LinkedHashSet<Name>()
        val arr = scopes
        for (i in arr.indices) {
            l.addAll(arr[i].getFunctionNames())
        }
        return l
    }

    override fun getVariableNames(): Set<Name> {
        val l = LinkedHashSet<Name>()
        val arr = scopes
        for (i in arr.indices) {
            l.addAll(arr[i].getVariableNames())
        }
        return l
    }

    // The library helper builds the union, and the return type allows null.
    override fun getClassifierNames(): Set<Name>? = MemberScopeKt.flatMapClassifierNamesOrNull(scopes.asList())

    // Scopes are searched in order. The first classifier that is not an expect declaration with
    // type parameters is returned at once; otherwise the first expect one is kept as a fallback.
    // For example, if scope A yields an expect X and scope B yields an actual X, B's is returned;
    // if no scope yields an actual X, A's is returned.
    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
        var result: ClassifierDescriptor? = null
        scopes.forEach { scope ->
            scope.getContributedClassifier(name, location)?.let {
                if (it !is ClassifierDescriptorWithTypeParameters || !it.isExpect) {
                    // This return leaves the whole method, not just the forEach lambda.
                    return it
                } else if (result == null) {
                    result = it
                }
            }
        }
        return result
    }

    override fun getContributedVariables(
        name: Name,
        location: LookupLocation
    ): Collection<PropertyDescriptor> {
        // Sizes 0 and 1 skip concatenation; with one scope, its own collection is returned as is.
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedVariables(name, location)
            else -> {
                // The accumulator starts as null and is passed to concat together with each
                // scope's results; if it is still null afterwards, an empty set is returned.
                var result: Collection<PropertyDescriptor>? = null
                this.scopes.forEach {
                    result = ScopeUtilsKt.concat(result, it.getContributedVariables(name, location))
                }
                return result ?: emptySet()
            }
        }
    }

    override fun getContributedFunctions(
        name: Name,
        location: LookupLocation
    ): Collection<SimpleFunctionDescriptor> {
        // Uses the same size dispatch and accumulation as getContributedVariables.
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedFunctions(name, location)
            else -> {
                var result: Collection<SimpleFunctionDescriptor>? = null
                this.scopes.forEach {
                    result = ScopeUtilsKt.concat(result, it.getContributedFunctions(name, location))
                }
                return result ?: emptySet()
            }
        }
    }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationDescriptor> {
        // Uses the same size dispatch and accumulation as getContributedVariables, passing both
        // filters on to each scope.
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedDescriptors(kindFilter, nameFilter)
            else -> {
                var result: Collection<DeclarationDescriptor>? = null
                scopes.forEach {
                    result = ScopeUtilsKt.concat(result, it.getContributedDescriptors(kindFilter, nameFilter))
                }
                return result ?: emptySet()
            }
        }
    }

    override fun recordLookup(name: Name, location: LookupLocation) {
        // Delegates to the interface's default implementation with this composite as the receiver.
        MemberScope.DefaultImpls.recordLookup(this, name, location)
    }

    // Returns debugName, so string output names the scope rather than listing its parts.
    override fun toString(): String = debugName

    internal companion object Factory {
        fun createScope(
            debugName: String,
            scopes: List<MemberScope>
        ): MemberScope = when (scopes.size) {
            0 -> MemberScope.Empty.INSTANCE
            1 -> scopes[0]
            else -> CompositeMemberScope(debugName, scopes.toTypedArray())
        }

        fun chainScopes(
            debugName: String,
            scopes: Iterable<MemberScope>
        ): MemberScope {
            val flattenedScopes = SmartList<MemberScope>()
            scopes.forEach { scope ->
                when {
                    (scope === (MemberScope.Empty.INSTANCE)) -> return@forEach
                    (scope is CompositeMemberScope) -> flattenedScopes.addAll(scope.scopes)
                    else -> flattenedScopes.add(scope)
                }
            }
            return createScope(
                debugName = debugName,
                scopes = flattenedScopes
            )
        }
    }
}
