/*
 * Shows a horizontal strip of BusinessItems with a hint that is visible only while the strip is
 * empty. Adds and removes go through UserCarouselAdapter. A data observer registered on the
 * adapter in init recomputes hint visibility after each change notification. On attach the hint
 * text is set and reporting is subscribed for the host. On detach that subscription is closed.
 */
package com.yandex.messaging.ui.usercarousel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.usercarousel.adapter.UserCarouselAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ChatCreateLayout
import unnamed.ChangeObserver
import unnamed.GetCurrentOrganizationUseCase
import unnamed.StringRes
import unnamed.Subscription
import unnamed.UserCarouselConfig
import unnamed.ViewIds

class UserCarouselBrick(
    container: ViewGroup,
    private val carouselAdapter: UserCarouselAdapter,
    private val host: UserCarouselHost,
    private val reporter: UserCarouselReporter,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val config: UserCarouselConfig
) : Brick() {

    private val view: View = inflate(container.context, ChatCreateLayout.msg_b_user_carousel)
    private val recyclerView: RecyclerView = view.requireViewById(ViewIds.user_carousel)
    private val emptyHintView: TextView = view.requireViewById(ViewIds.user_carousel_hint)
    /**
     * Holds the reporter subscription from the latest attach. It stays null until the first
     * attach.
     */
    private var subscription: Subscription? = null

    fun addItem(item: BusinessItem) {
        carouselAdapter.addItem(item)
    }

    fun removeItem(item: BusinessItem) {
        carouselAdapter.removeItem(item)
    }

    fun getItems(): List<BusinessItem> {
        return carouselAdapter.items
    }

    /**
     * Hint visibility is not touched here directly. It follows only from the observer registered
     * in init.
     */
    fun updateGuids(newGuids: Array<String>) {
        carouselAdapter.addUsers(newGuids)
    }

    private fun updateEmptyHintVisibility() {
        // The hint is visible only when the adapter holds zero items.
        setEmptyHintVisible(carouselAdapter.items.isEmpty())
    }

    private fun setEmptyHintText() {
        val textRes = config.emptyHintResId
        // A configured hint resource takes priority and skips the organization lookup entirely.
        if (textRes != null) {
            emptyHintView.text = emptyHintView.resources.getString(textRes)
            return
        }
        // Collection runs in the brick scope, so the text is reset for each organization id
        // emitted while that scope is active.
        getCurrentOrganizationUseCase.callWithUnit()
            .onEach {
                emptyHintView.text = emptyHintView.resources.getString(
                    if (it == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID) {
                        StringRes.user_carousel_empty_hint_personal
                    } else {
                        StringRes.user_carousel_empty_hint_organization
                    }
                )
            }
            .launchIn(getBrickScope())
    }

    private fun setEmptyHintVisible(isVisible: Boolean) {
        emptyHintView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(
            container.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerView.adapter = carouselAdapter

        // Without this observer the hint would keep its starting visibility no matter how many
        // items are added or removed.
        carouselAdapter.registerAdapterDataObserver(
            ChangeObserver { updateEmptyHintVisibility() }
        )
    }

    override fun createView(): View {
        return view
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        setEmptyHintText()
        // Reporting is subscribed only while attached and closed again in onBrickDetach.
        subscription = reporter.subscribe(view, host)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // The field still points to the closed subscription afterwards. The next attach overwrites
        // it.
        subscription?.close()
    }
}
