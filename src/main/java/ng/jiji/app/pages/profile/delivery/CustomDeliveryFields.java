/*
 * Builds field definitions for the delivery order form through CustomAttributesProvider. It offers
 * a plain text field or a phone field, and each one carries a single required-value validator.
 */
package ng.jiji.app.pages.profile.delivery;

import ng.jiji.app.fields.CustomAttributesProvider;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.utils.collections.Lists;

class CustomDeliveryFields {

	public static IFieldParams input(String fieldKey, String title) {

		return CustomAttributesProvider.strField(
			fieldKey,
			title,
			CustomAttributesProvider.createRequiredValidator()
		);
	}

	public static IFieldParams phone(String fieldKey, String title) {

		// The title fills both the second and the third argument of createPhoneAttribute.
		return CustomAttributesProvider.createPhoneAttribute(
			fieldKey,
			title,
			title,
			Lists.newArrayList(new ValidatorNew[]{
				CustomAttributesProvider.createRequiredValidator()
			})
		);
	}

}
