package unnamed

import com.yandex.messaging.core.net.entities.DepartmentData
import java.util.concurrent.ConcurrentHashMap

/** The organizations' departments the search found, by id; a later answer replaces an earlier one. */
class DepartmentsCache {
    private val departments = ConcurrentHashMap<Long, DepartmentData>()

    fun put(department: DepartmentData) {
        departments[department.id] = department
    }

    fun put(departments: List<DepartmentData>) = departments.forEach(::put)

    /** The department with this id when it is the organization's. */
    fun getDepartment(id: Long, organizationId: Long): DepartmentData? =
        departments[id]?.takeIf { it.organizationId == organizationId }
}
