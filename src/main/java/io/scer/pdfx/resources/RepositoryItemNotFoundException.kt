package io.scer.pdfx.resources

/** No document or page is open under this id. */
class RepositoryItemNotFoundException(id: String) : Exception("Item with id $id not found")
