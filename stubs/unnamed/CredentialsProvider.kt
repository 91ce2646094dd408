// Stand-in for the RTM library's credentials provider (the maker's library, not in the tree): the uploads' credentials; no caller reads a member.
package unnamed

interface CredentialsProvider
