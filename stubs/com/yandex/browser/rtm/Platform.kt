// Stand-in for the RTM library's Platform (the maker's library, not in the tree): the platform a report names; no caller reads a member.
package com.yandex.browser.rtm

class Platform
