/*
 * Holds the main fields plus per-document-type field lists.
 */
package ng.jiji.app.pages.auction_docs.model

import ng.jiji.bl_entities.fields.IFieldParams

data class SubmitDocFormParams(
    val main: List<IFieldParams>,
    val forms: Map<Int, List<IFieldParams>> // [type: form_fields]
)
