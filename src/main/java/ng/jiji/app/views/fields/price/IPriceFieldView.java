/*
 * Contract for a price field that takes its selectable price types as id and label pairs. It shows
 * a price with its type and currency sign, reports edits to a listener, and can show or hide a
 * period line.
 */
package ng.jiji.app.views.fields.price;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.List;

import ng.jiji.app.views.fields.IFieldView;

public interface IPriceFieldView extends IFieldView {

    void setPriceTypes(@NonNull List<Pair<Integer, String>> priceTypes);

    void showPrice(long price, int priceType);

    void setCurrencySign(@NonNull String sign);

    void setListener(IPriceChosenListener listener);

    View getPeriodView();


    void showPricePeriod(String prefix, String hintPrefix, String periodText);

    void hidePricePeriod();
}
