// Stand-in for the RTM library's empty value provider (the maker's library, not in the tree): a report field with no value.
package unnamed

object EmptyValueProvider : ValueProvider<String> {
    override val value: String get() = ""
}
