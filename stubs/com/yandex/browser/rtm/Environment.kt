// Stand-in for the RTM library's Environment (the maker's library, not in the tree): the environment a report names; no caller reads a member.
package com.yandex.browser.rtm

class Environment
