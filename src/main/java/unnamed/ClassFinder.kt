/*
 * Contract for looking up Java classes by class id, Kotlin packages by qualified name, and the
 * known class names inside a package; all three lookups return nullable results. Request bundles a
 * lookup's inputs as a value object with content-based equality.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

public interface ClassFinder {

    data class Request(
        val classId: ClassId,
        val previouslyFoundClassFileContent: ByteArray? = null,
        val outerClass: JavaClass? = null,
    ) {
        /**
         * Compares the class file bytes by content rather than by array identity, which the
         * generated data-class equals would use; two null arrays count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Request) return false

            if (classId != other.classId) return false
            if (!previouslyFoundClassFileContent.contentEquals(other.previouslyFoundClassFileContent)) return false
            if (outerClass != other.outerClass) return false

            return true
        }

        /**
         * Hashes the array content to stay consistent with equals; a null array or a null outer
         * class contributes 0.
         */
        override fun hashCode(): Int {
            var result = classId.hashCode()
            result = 31 * result + (previouslyFoundClassFileContent?.contentHashCode() ?: 0)
            result = 31 * result + (outerClass?.hashCode() ?: 0)
            return result
        }
    }

    public fun findClass(request: Request): JavaClass?

    public fun findKotlinClass(fqName: FqName, allowKotlin: Boolean): JavaPackage?

    public fun getKnownClassNamesInPackage(packageFqName: FqName): Set<String>?
}
