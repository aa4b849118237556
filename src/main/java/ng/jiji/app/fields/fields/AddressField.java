/*
 * Form field holding a mutable address plus map coordinates, edited through an address view whose
 * address and location callbacks write straight into the held value. showValue pushes that value
 * back out, centring the map on the country default first. Double.MAX_VALUE in either coordinate
 * means no point has been picked, and validation, display text and map rendering all treat it as
 * absent.
 */
package ng.jiji.app.fields.fields;

import com.annimon.stream.Optional;

import java.util.Map;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.address.IAddressFieldView;
import ng.jiji.app.views.fields.address.OnMapChangedListener;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.utils.location.AddressLocation;
import ng.jiji.utils.location.CountryGeoData;

class AddressField extends BaseSingleValueField<IAddressFieldView, AddressLocation> implements OnMapChangedListener {

    static class Param {
        private Param() {}
    }

    /**
     * Country-level map centre and zoom, applied to the view on every showValue before any stored
     * point is drawn.
     */
    private final CountryGeoData defaultLocation;

    AddressField(IFieldParams field, CountryGeoData defaultLocation) {
        super(field);
        this.defaultLocation = defaultLocation;
        setValue(new AddressLocation());
    }

    /**
     * Coordinate errors win: longitude is checked before latitude, only the first one found is
     * shown, and true is returned; otherwise the base class reads the remaining errors.
     */
    @Override
    public boolean readValidationError(Map<String, ? extends CharSequence> errors) {
        if (errors.containsKey("longitude")) {
            showFieldError(errors.get("longitude"));
            return true;
        }
        if (errors.containsKey("latitude")) {
            showFieldError(errors.get("latitude"));
            return true;
        }
        return super.readValidationError(errors);
    }

    /**
     * Clears any shown error and updates the held AddressLocation in place, so the stored
     * coordinates stay untouched.
     */
    @Override
    public void onAddressChanged(String address) {
        showFieldError(null);
        getValue().setAddress(address);
    }

    @Override
    public void onLocationChanged(double longitude, double latitude) {
        showFieldError(null);
        getValue().setLongitude(longitude);
        getValue().setLatitude(latitude);
    }

    /**
     * Example: address "Main St" at latitude 6.5, longitude 3.3 gives "Main St (6.5,3.3)"; with no
     * address and no point the result is a single space.
     */
    @Override
    public String userReadableValue() {
        return String.format("%s %s",
                getValue().getAddress() != null ? getValue().getAddress() : "",
                getValue().getLatitude() != Double.MAX_VALUE && getValue().getLongitude() != Double.MAX_VALUE ?
                        "(" + getValue().getLatitude() + "," + getValue().getLongitude() + ")" : "");
    }

    /**
     * Only the Required validator is consulted, and only when the address is empty and at least
     * one coordinate is unset, so an address alone or a point alone passes.
     */
    @Override
    public CharSequence findFirstValidationError() {
        if ((getValue().getAddress() == null || getValue().getAddress().isEmpty()) &&
                (getValue().getLatitude() == Double.MAX_VALUE || getValue().getLongitude() == Double.MAX_VALUE)) {
            Optional<ValidatorNew.Required> required = findValidator(ValidatorNew.Required.class);
            if (required.isPresent()) {
                return required.get().getError();
            }
        }
        return null;
    }

    @Override
    public void showValue() {
        withView(v -> {
            v.setDefaultLocation(defaultLocation.getLatitude(), defaultLocation.getLongitude(), defaultLocation.getCountryZoom());
            v.showAddress(getValue().getAddress());
            if (getValue().getLatitude() != Double.MAX_VALUE && getValue().getLongitude() != Double.MAX_VALUE) {
                v.showLocation(getValue().getLatitude(), getValue().getLongitude());
            }
        });
    }

    /**
     * Both coordinates are reset to the MAX_VALUE sentinel, which the other methods read as no
     * point picked.
     */
    @Override
    public void clearValue() {
        setValue(new AddressLocation(Double.MAX_VALUE, Double.MAX_VALUE, null));
        withView(IFieldView::clearValue);
    }

    @Override
    public FieldType getType() {
        return FieldType.ADDRESS;
    }
}
