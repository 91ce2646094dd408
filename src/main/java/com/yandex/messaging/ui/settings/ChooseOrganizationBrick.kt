/*
 * Keeps the user's personal organizations in the adapter used by an organization popup while the
 * brick is attached; the brick's own view is an empty, hidden frame. On attach it collects
 * organizations in brickScope and maps each one to an adapter entry with an avatar renderer. On
 * detach it dismisses the popup. selectOrganization expects at least one list to have arrived and
 * the brick to be attached.
 */
package com.yandex.messaging.ui.settings

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.Brick
import com.yandex.messaging.domain.personal.GetPersonalOrganizationsUseCase
import com.yandex.messaging.internal.avatar.AvatarRenderer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.Assertions
import unnamed.AvatarName

class ChooseOrganizationBrick(
    private val activity: Activity,
    private val getPersonalOrganizationsUseCase: GetPersonalOrganizationsUseCase,
    private val adapter: PersonalOrganizationsAdapter,
    private val avatarCreator: AvatarRenderer
) : Brick() {

    private val organizationPopup = OrganizationPopup(activity, adapter)

    override fun createView(): View = FrameLayout(activity).apply { visibility = View.GONE }

    override fun onBrickAttach() {
        super.onBrickAttach()

        // Each emission replaces the adapter's whole list. The avatar is keyed by the organization
        // id as a string and named after the organization name.
        getPersonalOrganizationsUseCase.execute(Unit).onEach { organizations ->
            adapter.setOrganizations(
                organizations.map { organizationData ->
                    val renderer =
                        avatarCreator.create(
                            organizationData.organizationId.toString(),
                            AvatarName.of(organizationData.organizationName)
                        )
                    PersonalOrganizationsAdapter.Organization(
                        id = organizationData.organizationId,
                        name = organizationData.organizationName,
                        avatarRenderer = renderer,
                        isGuest = organizationData.isGuest
                    )
                }
            )
        }
            .launchIn(brickScope)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        organizationPopup.dismiss()
    }

    fun selectOrganization(onResult: (Long) -> Unit) {
        // A loaded, non-empty list and an attached brick are asserted before the result listener
        // is set.
        Assertions.assertTrue(adapter.getOrganizations().isNotEmpty())
        Assertions.assertTrue(isAttached())
        organizationPopup.setOnResultListener(onResult)
    }
}
