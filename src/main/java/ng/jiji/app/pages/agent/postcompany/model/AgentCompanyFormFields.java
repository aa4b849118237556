/*
 * Builds the field definitions for the agent company form as seven FieldParams in display order:
 * company name, user name, national id, phone, email, region and address. Every field carries the
 * required check, and the plain text fields also get a length range, with labels read from the
 * app's string resources.
 */
package ng.jiji.app.pages.agent.postcompany.model;

import java.util.Collections;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.fields.CustomAttributesProvider;
import ng.jiji.bl_entities.fields.FieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;

public class AgentCompanyFormFields {

    /**
     * A new array is built on every call, and each label is looked up through JijiApp's resources
     * at that moment.
     */
    public static FieldParams[] getCompanyAttributes() {
        // A single required validator object is passed to all seven fields rather than one per
        // field.
        ValidatorNew required = CustomAttributesProvider.createRequiredValidator();
        // Length ranges are name 5 to 200, user_name 3 to 200, national_id 3 to 50, region 3 to
        // 100 and address 5 to 500. Phone and email get only the required validator here. Each
        // text field passes the same string resource twice.
        return new FieldParams[] {
                CustomAttributesProvider.strField("name", JijiApp.app().getString(R.string.company_name),
                        JijiApp.app().getString(R.string.company_name), required, CustomAttributesProvider.createMinLengthValidator(5),
                        CustomAttributesProvider.createMaxLengthValidator(200)),
                CustomAttributesProvider.strField("user_name", JijiApp.app().getString(R.string.first_name),
                        JijiApp.app().getString(R.string.first_name), required, CustomAttributesProvider.createMinLengthValidator(3),
                        CustomAttributesProvider.createMaxLengthValidator(200)),
                CustomAttributesProvider.strField("national_id", JijiApp.app().getString(R.string.national_id),
                        JijiApp.app().getString(R.string.national_id), required, CustomAttributesProvider.createMinLengthValidator(3),
                        CustomAttributesProvider.createMaxLengthValidator(50)),
                CustomAttributesProvider.createPhoneAttribute("phone", JijiApp.app().getString(R.string.phone_number_digits_only),
                        JijiApp.app().getString(R.string.phone_number_digits_only),
                        Collections.singletonList(required)),
                CustomAttributesProvider.createEmailAttribute("email", required),
                CustomAttributesProvider.strField("region", JijiApp.app().getString(R.string.region_title),
                        JijiApp.app().getString(R.string.region_title), required, CustomAttributesProvider.createMinLengthValidator(3),
                        CustomAttributesProvider.createMaxLengthValidator(100)),
                CustomAttributesProvider.strField("address", JijiApp.app().getString(R.string.company_address),
                        JijiApp.app().getString(R.string.company_address), required, CustomAttributesProvider.createMinLengthValidator(5),
                        CustomAttributesProvider.createMaxLengthValidator(500)),
        };
    }

}
