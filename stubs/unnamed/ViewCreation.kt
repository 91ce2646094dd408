// Stand-in for the maker's view DSL (com.yandex.dsl.views, not served; this class's package is
// lost): the file class that owns the DSL's createView, named as the owner of the view builders'
// function references (nothing calls a member of it).
package unnamed

object ViewCreation
