package com.yandex.messaging.isolated

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.bricks.Brick
import com.yandex.messaging.ui.chatlist.ChatListUi
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ChatListAdapter
import unnamed.ChatListFragmentArgs

/**
 * The chat list a host app embeds (MessengerChatListFragment puts it in its content slot): the
 * chat list screen's layout, its list showing the stored chats that the arguments' filter keeps,
 * in the compact rows when the arguments ask for them. The rows open chats through their graph's
 * router: the isolated router, which hands timeline requests to the fragment's navigation delegate
 * (the messenger screen's chat list, ScreenGraphs.ChatList, gives the activity's router).
 */
class IsolatedChatListBrick(
    private val activity: Activity,
    private val arguments: ChatListFragmentArgs,
    private val getChatListUseCase: GetIsolatedChatListUseCase,
    private val adapter: ChatListAdapter
) : Brick() {

    private val ui by lazy { ChatListUi(activity) }

    override fun createView(): View = ui.root

    override fun onBrickViewCreated() {
        super.onBrickViewCreated()
        ui.recyclerView.adapter = adapter
        ui.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Without the host's choice the rows keep their default (full) form.
        adapter.setCompact(arguments.enableCompactMode == true)
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // The list follows the storage while the brick is attached.
        getChatListUseCase.execute(arguments.filterBy)
            .onEach { chats -> adapter.submitList(chats) {} }
            .launchIn(brickScope)
    }
}
