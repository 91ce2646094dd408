/*
 * Exposes the chat organizations list brick; the builder receives the list arguments and the
 * owning fragment before build creates the component.
 */
package com.yandex.messaging.ui.chatinfo.chatorganizations

import unnamed.ChatOrganizationsListArguments

interface ChatOrganizationsListComponent {

    val listBrick: ChatOrganizationsListBrick

    interface Builder {

        fun setArguments(arguments: ChatOrganizationsListArguments): Builder

        fun setFragment(fragment: ChatOrganizationsListFragment): Builder

        fun build(): ChatOrganizationsListComponent
    }
}
