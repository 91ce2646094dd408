/*
 * Deletes a folder from an organization by running a FolderOrganizationAction through the actions
 * executor. The use case runs on the dispatcher that dispatchers.useCaseDispatcher() returns.
 * Success or a Failure comes back as a Result value and is not thrown.
 */
package unnamed

import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.domain.actions.ActionsExecutor
import com.yandex.messaging.domain.actions.FolderOrganizationAction
import com.yandex.messaging.domain.folders.Failure
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import com.yandex.quark.utils.Result

class DeleteFolderUseCase(
    private val actionsExecutor: ActionsExecutor,
    private val foldersRepository: FoldersRepository,
    private val userComponentHolder: UserComponentHolder,
    dispatchers: CoroutineDispatchers
) : SimpleUseCase<DeleteFolderUseCase.DeleteFolderParams, Result<Unit, Failure>>(dispatchers.useCaseDispatcher()) {

    /**
     * Each call builds a new action from the params and the injected repository and holder. The
     * executor's Result is returned unchanged.
     */
    override suspend fun run(params: DeleteFolderParams): Result<Unit, Failure> {
        return actionsExecutor.execute(
            FolderOrganizationAction(
                organizationId = params.organizationId,
                folderId = params.folderId,
                foldersRepository = foldersRepository,
                userComponentHolder = userComponentHolder,
            )
        )
    }

    /**
     * Names the organization by its numeric id and the folder by its string id.
     */
    data class DeleteFolderParams(
        val organizationId: Long,
        val folderId: String
    )
}
