/*
 * Holds an AddressLocation edited through a map view and, optionally, through a linked text field
 * for the address. The map reports address and coordinate changes through the OnMapChangedListener
 * callbacks, which clear any error and update the stored value in place. Address changes are also
 * copied into the linked field. When the linked field finishes input with a valid address longer
 * than five characters, the map is asked to locate it. Double.MAX_VALUE in latitude or longitude
 * marks the coordinates as unset.
 */
package ng.jiji.app.fields.fields;

import com.annimon.stream.Optional;

import java.util.Map;

import ng.jiji.app.views.edittext.FocusChangingAction;
import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.address.IAddressFieldView;
import ng.jiji.app.views.fields.address.OnMapChangedListener;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.utils.location.AddressLocation;
import ng.jiji.utils.location.CountryGeoData;

public class MapLocationField extends BaseSingleValueField<IAddressFieldView, AddressLocation>
        implements OnMapChangedListener {

    /**
     * When present, showValue gives the map its latitude, longitude and country zoom before
     * showing the current value.
     */
    private CountryGeoData defaultLocation;

    private InputStringField<?> addressField;

    public MapLocationField(IFieldParams fieldAttribute, CountryGeoData defaultLocation) {
        super(fieldAttribute);
        this.defaultLocation = defaultLocation;
        // Starts with an AddressLocation, so the map callbacks have a value to update in place.
        setValue(new AddressLocation());
    }

    @Override
    protected void setupView(IAddressFieldView view) {
        super.setupView(view);

        view.setOnMapChangedListener(this);
    }

    @Override
    public boolean readValidationError(Map<String, ? extends CharSequence> errors) {
        // Longitude errors win over latitude errors; either one is shown on this field and skips
        // the base handling.
        if (errors.containsKey("longitude")) {
            showFieldError(errors.get("longitude"));
            return true;

        } else if (errors.containsKey("latitude")) {
            showFieldError(errors.get("latitude"));
            return true;
        }

        return super.readValidationError(errors);
    }

    @Override
    public void onAddressChanged(String address) {
        showFieldError(null);
        // Changes the stored AddressLocation directly instead of calling setValue.
        getValue().setAddress(address);
        if (addressField != null) {
            // Copies the map's address into the linked text field, so both show the same text.
            addressField.setValue(address);
            addressField.showValue();
        }
    }

    @Override
    public void onLocationChanged(double lon, double lat) {
        showFieldError(null);
        getValue().setLongitude(lon);
        getValue().setLatitude(lat);
    }

    @Override
    public String userReadableValue() {
        return "";
    }

    @Override
    public CharSequence findFirstValidationError() {
        // Reports a missing value only when the address is empty and at least one coordinate is
        // still Double.MAX_VALUE, and only if a Required validator exists. Example: the address
        // "Lagos" with unset coordinates passes.
        if ((getValue().getAddress() == null || getValue().getAddress().isEmpty())
                && (getValue().getLatitude() == Double.MAX_VALUE || getValue().getLongitude() == Double.MAX_VALUE)) {

            Optional<ValidatorNew.Required> mandatory = findValidator(ValidatorNew.Required.class);
            if (mandatory.isPresent()) {
                return mandatory.get().getError();
            }
        }

        return null;
    }

    @Override
    public void showValue() {
        withView(view -> {
            if (defaultLocation != null) {
                view.setDefaultLocation(defaultLocation.getLatitude(), defaultLocation.getLongitude(), defaultLocation.getCountryZoom());
            }
            view.showAddress(getValue().getAddress());
            if (getValue().getLatitude() != Double.MAX_VALUE && getValue().getLongitude() != Double.MAX_VALUE) {
                view.showLocation(getValue().getLatitude(), getValue().getLongitude());
            }
        });

        if (addressField != null) {
            addressField.showValue();
        }
    }

    @Override
    public void clearValue() {
        // Setting both coordinates to Double.MAX_VALUE marks them unset, which matches the checks
        // in findFirstValidationError and showValue.
        setValue(new AddressLocation(Double.MAX_VALUE, Double.MAX_VALUE, null));
        withView(IFieldView::clearValue);
    }

    @Override
    public FieldType getType() {
        return FieldType.LOCATION;
    }

    public void setAddressField(InputStringField<?> addressField) {
        this.addressField = addressField;
        if (this.addressField != null) {
            // Replaces any listener already set on that field, because setInputListener keeps only
            // one.
            this.addressField.setInputListener(new InputStringField.IInputFieldValueChangedListener() {
                @Override
                public void onCompletedInput(InputStringField<?> field, String value, boolean isValid, FocusChangingAction focusChangingAction) {
                    getValue().setAddress(value);
                    // Example: "Ikeja road" (10 characters, valid) is searched as "Ikeja road,
                    // kenya"; "Nairobi, Kenya" matches case-insensitively and is searched
                    // unchanged; "Ikeja" (5 characters) is stored but not searched.
                    if (isValid && value != null && value.length() > 5) {
                        if (!value.toLowerCase().contains("kenya")) {
                            withView(view -> view.showLocationByAddress(value  + ", kenya"));
                        } else {
                            withView(view -> view.showLocationByAddress(value));
                        }
                    }
                }
            });
        }
    }
}
