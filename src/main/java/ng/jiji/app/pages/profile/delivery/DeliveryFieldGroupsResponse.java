/*
 * Holds one field group as the server describes it: a title, a button label and the ordered field
 * names that the presenter resolves into form fields.
 */
package ng.jiji.app.pages.profile.delivery;

import java.util.List;

public class DeliveryFieldGroupsResponse {
    
    private String title;
    private String button;
    private List<String> fieldNames;
    
    public DeliveryFieldGroupsResponse(String title, String button,
            List<String> fieldNames) {
        this.title = title;
        this.button = button;
        this.fieldNames = fieldNames;
    }
    
    String getTitle() { return title; }
    String getButtonTitle() { return button; }
    List<String> getOrderedFieldNames() { return fieldNames; }
    
}
