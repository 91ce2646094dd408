/*
 * Reorders a user's folders within an organization. It first checks connectivity and then runs a
 * FolderOrderAction through the actions executor. The use case is built on the IO dispatcher given
 * to SimpleUseCase. Callers get a Result that is either success or a Failure, with NoNetwork
 * produced here and other failures coming from the executor.
 */
package unnamed

import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.domain.actions.ActionsExecutor
import com.yandex.messaging.domain.actions.FolderOrderAction
import com.yandex.messaging.domain.folders.Failure
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.net.NetworkManager
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import com.yandex.quark.utils.Result

class ReorderFoldersUseCase(
    private val actionsExecutor: ActionsExecutor,
    private val foldersRepository: FoldersRepository,
    private val userComponentHolder: UserComponentHolder,
    private val networkManager: NetworkManager,
    dispatchers: CoroutineDispatchers,
): SimpleUseCase<ReorderFoldersUseCase.ReorderFoldersParams, Result<Unit, Failure>>(
    dispatchers.io()
) {

    override suspend fun run(params: ReorderFoldersParams): Result<Unit, Failure> {
        // Without a connection, this returns NoNetwork before any action is built, so nothing is
        // sent and nothing is stored.
        if (!networkManager.isConnected) {
            return Result.Failure(Failure.NoNetwork)
        }

        // The executor's result is returned unchanged. folderIds are passed through in the order
        // the caller gave them.
        return actionsExecutor.execute(
            FolderOrderAction(
                organizationId = params.organizationId,
                folderIds = params.folderIds,
                foldersRepository = foldersRepository,
                userComponentHolder = userComponentHolder
            )
        )
    }

    /**
     * The folder IDs are passed to the action as a list, so their order is kept.
     */
    data class ReorderFoldersParams(
        val organizationId: Long,
        val folderIds: List<String>
    )
}
