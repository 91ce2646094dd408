/*
 * Shows the user's current personal status in UserStatusUi and opens the status chooser when it is
 * tapped. On attach it combines the connection-status flow with the current-status flow. Once both
 * have emitted, every new value from either flow pushes freshly built view data to the binding.
 * The combined flow is collected in brickScope.
 */
package com.yandex.messaging.ui.statuses

import com.yandex.messaging.domain.statuses.GetCurrentPersonalStatusUseCase
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.internal.GetConnectionStatusUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import unnamed.BindingBrick
import javax.inject.Provider as BrickProvider
import unnamed.ConnectionStatus

internal class PersonalStatusBrick(
    ui: UserStatusUi,
    private val getCurrentPersonalStatusUseCase: GetCurrentPersonalStatusUseCase,
    private val connectionStatusUseCase: GetConnectionStatusUseCase,
    private val choosePersonalStatusDialog: BrickProvider<ChoosePersonalStatusDialog>
) : BindingBrick<UserStatusUi>() {

    override val binding: UserStatusUi = ui

    override fun onBrickAttach() {
        super.onBrickAttach()

        val flow = connectionStatusUseCase.load(Unit).combine(getCurrentPersonalStatusUseCase.load(Unit)) { connection, status ->
            binding.setStatus(
                UserStatusViewData.create(
                    availability = status?.availability ?: StatusAvailability.Default,
                    customStatus = status?.customStatus
                ),
                !(connection == ConnectionStatus.Connecting || connection == ConnectionStatus.Updating)
            )
        }
        flow.launchIn(brickScope)

        binding.root.setOnClickListener {
            // The provider is called on each click, so every tap shows the dialog that get
            // returns.
            choosePersonalStatusDialog.get().show()
        }
    }

    fun setMaxWidthPx(maxWidthPx: Int) {
        binding.setMaxWidth(maxWidthPx)
    }
}
