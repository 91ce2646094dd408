/*
 * Authorized task that prepares opening the chat described by a ChatRequest. runWith dispatches
 * through the request's visitor. Private chats start a user-info fetch and the private chat opener
 * together. Existing chats only fetch user info for the guid the cache maps the request id to.
 * Thread chats go to the thread opener, and the remaining kinds start nothing. The branch's
 * CancellableCall is kept in pendingRequest for abort to cancel, and a null result ends the task
 * at once.
 */
package unnamed;

import com.yandex.messaging.ChatAliasRequest;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.CreateChannelRequest;
import com.yandex.messaging.CreateFamilyChatRequest;
import com.yandex.messaging.CreateGroupChatRequest;
import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.InviteChatRequest;
import com.yandex.messaging.InviteThreadChatRequest;
import com.yandex.messaging.PrivateChatRequest;
import com.yandex.messaging.ThreadChatRequest;
import com.yandex.messaging.core.db.MessagingDatabase;
import com.yandex.messaging.internal.authorized.UserComponent;
import com.yandex.messaging.internal.storage.CacheStorage;

import java.util.ArrayList;
import java.util.List;

class ChatOpenAction extends AuthorizedTask {
    private final ChatRequest request;
    private final MessagingDatabase chatDb;
    private final CacheStorage chatStorage;
    /**
     * Handle for the work runWith started, or null; abort cancels it and then clears it.
     */
    private CancellableCall pendingRequest;

    ChatOpenAction(ChatRequest request, MessagingDatabase chatDb, CacheStorage chatStorage) {
        this.request = request;
        this.chatDb = chatDb;
        this.chatStorage = chatStorage;
    }

    /**
     * Static forwarders that let the anonymous visitor reach the private open methods of the given
     * action.
     */
    static CancellableCall onExistingChat(ChatOpenAction action, ExistingChatRequest request, UserListSync userListSync) {
        return action.openExistingChat(request, userListSync);
    }

    static CancellableCall onPrivateChat(ChatOpenAction action, PrivateChatRequest request, UserListSync userListSync) {
        return action.openPrivateChat(request, userListSync);
    }

    private static void doNothing() {
    }

    private static void finishWithExisting() {
    }

    private CancellableCall openExistingChat(ExistingChatRequest request, UserListSync userListSync) {
        // A null guid from the cache makes openChatById return null, so nothing is fetched.
        String chatId = chatStorage.getPrivateChatGuid(request.id());
        return openChatById(chatId, userListSync);
    }

    private CancellableCall openPrivateChat(PrivateChatRequest request, UserListSync userListSync) {
        // For private chats, the addressee id itself is the user to look up.
        return openChatById(request.addresseeId(), userListSync);
    }

    /**
     * Returns null when there is nothing to wait for, because the id is null or the database
     * already holds user info for it. Otherwise it asks UserListSync for that one user and returns
     * a call that cancels the sync's pending work. For example, an id with no stored info yields a
     * one-element request list and a non-null canceller.
     */
    private CancellableCall openChatById(String chatId, UserListSync userListSync) {
        if (chatId == null) {
            return null;
        }
        else if (this.chatDb.getUserInfoDao().getUserInfo(chatId) != null) {
            return null;
        }
        else {
            List<String> userIds = new ArrayList<>();
            userIds.add(chatId);
            userListSync.requestUsers(userIds);
            return () -> {
                userListSync.cancelPending();
            };
        }
    }

    @Override
    public void abort() {
        // The base abort runs first, then the in-flight work is cancelled; nulling the field keeps
        // a second abort from cancelling twice.
        super.abort();
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
            this.pendingRequest = null;
        }

    }

    @Override
    public boolean isSameTask(AuthorizedTask other) {
        if (other instanceof ChatOpenAction) {
            return ((ChatOpenAction)other).request.equals(this.request);
        }
        else {
            return false;
        }
    }

    @Override
    protected void runWith(UserComponent userComponent) {
        UserListSync userListSync = userComponent.userListSync();
        this.pendingRequest = this.request.accept(new ChatRequest.Visitor<CancellableCall>() {
            @Override
            public CancellableCall visitPrivateChat(PrivateChatRequest request) {
                CancellableCall task1 = ChatOpenAction.onPrivateChat(ChatOpenAction.this, request, userListSync);
                // Both the user fetch and the opener run, and the opener calls finish when done.
                // The combined canceller skips whichever part returned null.
                CancellableCall task2 = userComponent.privateChatOpener().open(request, ChatOpenAction.this::finish);
                return () -> {
                    if (task1 != null) {
                        task1.cancel();
                    }
                    if (task2 != null) {
                        task2.cancel();
                    }
                };
            }

            @Override
            public CancellableCall visitExistingChat(ExistingChatRequest request) {
                return ChatOpenAction.onExistingChat(ChatOpenAction.this, request, userListSync);
            }

            @Override
            public CancellableCall visitThreadChat(ThreadChatRequest request) {
                // The thread opener takes a callback returning kotlin.Unit, hence the finishThread
                // adapter below.
                return userComponent.threadChatOpener().fetchThreadChat(request, this::finishThread);
            }

            @Override
            public CancellableCall visitCreateChannel(CreateChannelRequest request) {
                // This and the following request kinds return null, so runWith finishes the task
                // right away.
                return null;
            }

            @Override
            public CancellableCall visitCreateGroupChat(CreateGroupChatRequest request) {
                return null;
            }

            @Override
            public CancellableCall visitInviteChat(InviteChatRequest request) {
                return null;
            }

            @Override
            public CancellableCall visitCreateFamilyChat(CreateFamilyChatRequest request) {
                return null;
            }

            @Override
            public CancellableCall visitSavedMessages() {
                return null;
            }

            @Override
            public CancellableCall visitChatAlias(ChatAliasRequest request) {
                return null;
            }

            @Override
            public CancellableCall visitInviteThreadChat(InviteThreadChatRequest request) {
                return null;
            }

            private kotlin.Unit finishThread() {
                ChatOpenAction.this.finish();
                return kotlin.Unit.INSTANCE;
            }
        });
        // Null means no branch left work pending, so the task ends now instead of waiting for a
        // callback.
        if (this.pendingRequest == null) {
            this.finish();
        }

    }
}
