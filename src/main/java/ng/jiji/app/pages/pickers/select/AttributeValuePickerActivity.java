/*
 * Runs a searchable list screen where the user picks exactly one attribute value, optionally from
 * an extra "any" row, and returns it to the caller. getIntent packs the attribute details, the
 * candidate values as JSON, the preselected id and the "any" row title into extras. setInitialData
 * reads them back with saved state taking priority, and onSaveInstanceState writes the same keys.
 * Tapping a row ends the screen at once through pickItemAndFinish, and parseResultIntent turns
 * that result back into an IFieldValue for an ISelectPickerListener.
 */
package ng.jiji.app.pages.pickers.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.annimon.stream.Stream;

import java.util.List;

import ng.jiji.app.ProgressActivity;
import ng.jiji.app.R;
import ng.jiji.app.fields.delegates.ISelectPickerListener;
import ng.jiji.app.ui.util.ext.ActivityKt;
import ng.jiji.bl_entities.fields.FieldValue;
import ng.jiji.bl_entities.fields.FieldValuesConverter;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.bl_entities.fields.UnknownFieldValue;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttributeValuePickerActivity
        extends ProgressActivity
        implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    public static final int PICK_ATTR_VALUE_REQUEST_CODE = 3426;

    /**
     * Keys shared by the launch intent, the result intent and the saved-state bundle.
     */
    public static final class Param {
        static final String ATTR_ID = "attr_id";
        static final String ATTR_NAME = "attr_name";
        static final String ATTR_LABEL = "attr_label";
        static final String TITLE = "title";
        static final String VALUES = "values";
        static final String CHOSEN_VALUE = "chosen_value";
        static final String CHOSEN_VALUE_ID = "chosen_value_id";
        static final String NULL_VALUE_TITLE = "null_value_title";
    }

    /**
     * A chosenValueId of -1 means no preselection and the extra is omitted; setInitialData then
     * falls back to -1 again. A non-null nullValueTitle only turns on the "any" row, which
     * onCreate labels with R.string.any rather than with this text.
     */
    public static Intent getIntent(Context context,
                                   int attrId,
                                   String attrName,
                                   String attrLabel,
                                   String title,
                                   List<? extends IFieldValue> values,
                                   int chosenValueId,
                                   String nullValueTitle) {
        Intent intent = new Intent(context, AttributeValuePickerActivity.class);
        intent.putExtra(Param.ATTR_ID, attrId);
        intent.putExtra(Param.ATTR_NAME, attrName);
        if (attrLabel != null) {
            intent.putExtra(Param.ATTR_LABEL, attrLabel);
        }
        if (title != null) {
            intent.putExtra(Param.TITLE, title);
        }
        if (chosenValueId != -1) {
            intent.putExtra(Param.CHOSEN_VALUE_ID, chosenValueId);
        }
        if (values != null) {
            intent.putExtra(Param.VALUES, new FieldValuesConverter().toJSONArray(values).toString());
        }
        if (nullValueTitle != null) {
            intent.putExtra(Param.NULL_VALUE_TITLE, nullValueTitle);
        }
        return intent;
    }

    /**
     * Prefers rebuilding the full FieldValue from the CHOSEN_VALUE JSON. If that fails, a positive
     * id becomes an UnknownFieldValue carrying just the id, and otherwise the listener receives
     * null: id 12 with unreadable JSON gives UnknownFieldValue(12), while id -1 gives null. The
     * attribute id defaults to 0.
     */
    public static void parseResultIntent(Intent intent, ISelectPickerListener listener) {
        if (intent == null) {
            return;
        }
        try {
            int valueId = intent.getIntExtra(Param.CHOSEN_VALUE_ID, -1);
            IFieldValue value;
            try {
                JSONObject proto = new JSONObject(intent.getStringExtra(Param.CHOSEN_VALUE));
                value = new FieldValue(proto);
            } catch (Exception e) {
                e.printStackTrace();
                value = (valueId > 0 ? new UnknownFieldValue(valueId) : null);
            }
            listener.onSelectValuePicked(
                    intent.getIntExtra(Param.ATTR_ID, 0),
                    value);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private int attrId;
    private String attrName;
    private String attrLabel;
    /**
     * Preselected value id; -1 means none.
     */
    private int defaultValueId = -1;
    private AttributeValuesAdapter adapter;
    private String pageTitle;
    /**
     * Only whether this is null matters: it decides whether the "any" row is added.
     */
    private String nullValue;
    private List<? extends FieldValue> values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attr_value_picker);

        // values must be set before the "any" row is built, because that row's count is summed
        // from the values.
        values = setInitialData(getIntent(), savedInstanceState);

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        findViewById(R.id.toolbar_iv_back).setOnClickListener(this);
        EditText searchView = findViewById(R.id.search_bar);
        searchView.setOnEditorActionListener(this);
        searchView.addTextChangedListener(this);

        FieldValue nullVal = null;
        if (nullValue != null) {
            // Counts are summed until a value without a count is met; that resets the sum to 0 and
            // stops the loop. The row gets a count only if some value before that point had one:
            // counts 3, 4, 5 give 12, counts 3 then a missing one give 0, and a first value
            // without a count, or an empty list, gives none.
            int count = 0;
            boolean hasCount = false;
            for (IFieldValue v : values) {
                if (!v.hasCount()) {
                    count = 0;
                    break;
                }
                count += v.getCount();
                hasCount = true;
            }
            // The "any" row uses id -1, the same value that marks no preselection.
            nullVal = new FieldValue(-1, getString(R.string.any), null);
            if (hasCount) {
                nullVal.setAdsCount(count);
            }
        }

        TextView title = findViewById(R.id.title);
        // it occurs, that title == null !!!
        if (title != null) {
            // With neither a given nor a derived title, a generic prompt is shown.
            if (pageTitle == null)
                title.setText(R.string.select_value);
            else
                title.setText(pageTitle);
        }
        // attrLabel is null when the intent lacks the label, since getStrParam returns a missing
        // extra as null; the generic hint is used then.
        if (attrLabel != null) {
            searchView.setHint(getString(
                    R.string.select_find_placeholder_tmpl,
                    attrLabel.toLowerCase()
            ));
        } else {
            searchView.setHint(getString(R.string.select_find_placeholder_default));
        }

        RecyclerView.ItemAnimator anim = list.getItemAnimator();
        if (anim instanceof SimpleItemAnimator)
            ((SimpleItemAnimator)anim).setSupportsChangeAnimations(false);
        // The adapter is given the preselected id and the optional "any" row here, while the value
        // items arrive later, in onResume.
        adapter = new AttributeValuesAdapter(
                defaultValueId,
                nullVal != null ? new SelectAdapterItem(nullVal) : null,
                this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showAttributeValues(values);
        ActivityKt.configureStatusBar(this, R.color.toolbar_primary, false);
    }

    /**
     * Expects a non-null list; every value is wrapped in a SelectAdapterItem and handed to the
     * adapter on each resume.
     */
    private void showAttributeValues(List<? extends IFieldValue> values) {
        List<SelectAdapterItem> items = Stream.of(values).map(SelectAdapterItem::new).toList();
        adapter.setItems(items);
    }

    /**
     * Saved state wins only when it holds the key; otherwise the intent extra is read, and the
     * default is used only when there is no intent.
     */
    private int getIntParam(Bundle instanceState, Intent intent, String key, int defaultValue) {
        if (instanceState != null && instanceState.containsKey(key)) {
            return instanceState.getInt(key, defaultValue);
        }
        if (intent != null) {
            return intent.getIntExtra(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * As with getIntParam, a key missing from the intent yields null rather than defaultValue.
     */
    private String getStrParam(Bundle instanceState, Intent intent, String key, String defaultValue) {
        if (instanceState != null && instanceState.containsKey(key)) {
            return instanceState.getString(key);
        }
        if (intent != null) {
            return intent.getStringExtra(key);
        }
        return defaultValue;
    }

    /**
     * Returns the parsed candidate list. On a parse error, or when no values JSON is found, it
     * returns the current values field, which is still null on first creation.
     */
    private List<? extends FieldValue> setInitialData(Intent intent, Bundle savedInstanceState) {
        attrId = getIntParam(savedInstanceState, intent, Param.ATTR_ID, -1);
        attrName = getStrParam(savedInstanceState, intent, Param.ATTR_NAME, "");
        attrLabel = getStrParam(savedInstanceState, intent, Param.ATTR_LABEL, "");
        defaultValueId = getIntParam(savedInstanceState, intent, Param.CHOSEN_VALUE_ID, -1);

        pageTitle = getStrParam(savedInstanceState, intent, Param.TITLE, null);
        if (pageTitle == null) {
            if (attrLabel != null)
                pageTitle = getString(R.string.select_str, attrLabel);
        }

        nullValue = getStrParam(savedInstanceState, intent, Param.NULL_VALUE_TITLE, null);

        String valuesListJSON = getStrParam(savedInstanceState, intent, Param.VALUES, null);
        if (valuesListJSON != null) {
            try {
                return new FieldValuesConverter().parse(
                        new JSONArray(intent.getStringExtra(Param.VALUES)));
            } catch (Exception error) {
            }
        }

        return values;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(Param.ATTR_ID, attrId);
        if (attrLabel != null) {
            outState.putString(Param.ATTR_LABEL, attrLabel);
        }
        // Only non-negative ids are saved, so for -1 no entry is written and a restore falls
        // through to the launch intent.
        if (defaultValueId >= 0) {
            outState.putInt(Param.CHOSEN_VALUE_ID, defaultValueId);
        }
        if (nullValue != null) {
            outState.putString(Param.NULL_VALUE_TITLE, nullValue);
        }
        if (pageTitle != null) {
            outState.putString(Param.TITLE, pageTitle);
        }
        if (attrName != null) {
            outState.putString(Param.ATTR_NAME, attrName);
        }
        // Values are written as they are, with no removal of duplicate ids.
        if (values != null) {
            try {
                JSONArray list = new JSONArray();
                for (FieldValue value : values) {
                    list.put(value.toJSON());
                }
                outState.putString(Param.VALUES, list.toString());
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Only the Done and Search actions are handled; the filter already follows every keystroke, so
     * this mainly clears focus and hides the keyboard.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE &&
                actionId != EditorInfo.IME_ACTION_SEARCH) return false;

        v.clearFocus();
        try {
            String query = v.getText().toString();
            adapter.setFilter(query);
            hideSoftKeyboard();
        } catch (Exception error) {
            error.printStackTrace();
        }
        return true;
    }

    /**
     * The result carries both the id and the full JSON, which lets parseResultIntent rebuild a
     * complete FieldValue; the item must be a FieldValue for the cast and toJSON.
     */
    private void pickItemAndFinish(IFieldValue item) {
        Intent intent = new Intent();
        intent.putExtra(Param.CHOSEN_VALUE_ID, item.getId());
        intent.putExtra(Param.CHOSEN_VALUE, ((FieldValue)item).toJSON().toString());
        intent.putExtra(Param.ATTR_ID, attrId);
        intent.putExtra(Param.ATTR_NAME, attrName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * finish without setResult, so the caller receives RESULT_CANCELED and no value.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.attr_value) {
            // A tap picks the row's tagged value at once; there is no separate confirm step.
            pickItemAndFinish((IFieldValue)v.getTag());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filters on each edit using the full current text.
        adapter.setFilter(s.toString());
    }
}
