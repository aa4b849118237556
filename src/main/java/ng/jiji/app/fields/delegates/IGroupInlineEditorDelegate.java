/*
 * Callback asked to show an inline editor, given a view factory for its fields.
 */
package ng.jiji.app.fields.delegates;

public interface IGroupInlineEditorDelegate {
    void showInlineEditor(IFieldViewFactory editFieldsControls);
}
