// Stand-in for the RTM library's upload scheduler (the maker's library, not in the tree): what sends built reports; no caller calls a member.
package unnamed

interface UploadScheduler
