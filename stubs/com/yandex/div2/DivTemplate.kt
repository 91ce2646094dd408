// Stand-in for the div layout library's DivTemplate (com.yandex.div2, the maker's library, not in the
// tree): the template of a layout element, resolved into a Div (the first commit's TemplateBase).
package com.yandex.div2

import unnamed.TemplateBase

class DivTemplate : TemplateBase<Div>
