// Stand-in for the div layout library's com.yandex.div.storage.templates.TemplatesContainer (the
// maker's library, not in the tree): the store of loaded templates (a type only: its holder keeps it).
package com.yandex.div.storage.templates

class TemplatesContainer
