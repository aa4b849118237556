/*
 * Pairs a group's title and button label with the form fields shown together on one page; it
 * stores the given list itself and has no equals override, so groups are matched by identity.
 */
package ng.jiji.app.pages.profile.delivery;

import java.util.List;

import ng.jiji.app.fields.fields.BaseFormField;

class FieldGroup {
    private final String title;
    private final String button;
    private final List<? extends BaseFormField<?>> fields;
    
    FieldGroup(String title, String button,
            List<? extends BaseFormField<?>> fields) {
        this.title = title;
        this.button = button;
        this.fields = fields;
    }
    
    public List<? extends BaseFormField<?>> getFields() { return fields; }
    public String getButton() { return button; }
    public String getTitle() { return title; }
}
