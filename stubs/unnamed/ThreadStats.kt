// Stand-in for the RTM library's thread-stats tag delegate (the maker's library, not in the tree); no caller reads a member.
package unnamed

class ThreadStats
