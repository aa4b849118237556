package com.melvadex.compose

/**
 * One item of metadata sent with a job (for example how the document was captured).
 */
data class Metadata(val name: String, val value: String)
