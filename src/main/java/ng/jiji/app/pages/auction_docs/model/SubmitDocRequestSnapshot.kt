/*
 * Maps select fields to their value ids in a snapshot map.
 */
package ng.jiji.app.pages.auction_docs.model

import ng.jiji.app.fields.fields.MapSnapshotStream
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.utils.json.IMap

/**
 * SnapshotStream for forms
 */
class SubmitDocRequestSnapshot(map: IMap) : MapSnapshotStream(map) {

    /**
     * A null value removes the field's key rather than storing null; otherwise only the value's id
     * is written under the field name.
     */
    override fun writeSelectValue(params: IFieldParams, value: IFieldValue?) {
        if (value == null) {
            snapshot.remove(params.name)
        } else {
            snapshot.put(params.name, value.id)
        }
    }
}
