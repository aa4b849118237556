/*
 * Runs a searchable list screen where the user ticks any number of an attribute's values and
 * returns the ticked ids to the caller. getIntent packs the attribute id, name, label, title, the
 * candidate values as one JSON string and the already chosen ids into extras. setInitialData reads
 * them back, preferring the saved instance state over the intent, and onSaveInstanceState writes
 * the same keys. The chosenValueIds set is shared with the adapter, so row toggles and the clear
 * button show up after a notify. The choose button ends the screen through finishWithResult, and
 * the caller decodes that result with parseResultIntent.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ng.jiji.app.ProgressActivity;
import ng.jiji.app.R;
import ng.jiji.app.fields.delegates.IMultiSelectValuesPickerListener;
import ng.jiji.app.ui.util.ext.ActivityKt;
import ng.jiji.bl_entities.fields.FieldValue;
import ng.jiji.bl_entities.fields.FieldValuesConverter;
import ng.jiji.bl_entities.fields.IFieldValue;

import org.json.JSONArray;

public class AttributeMultipleValuesPickerActivity
        extends ProgressActivity
        implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * Request code a caller can pass when starting this screen for a result; it differs from the
     * single-value picker's code, so a caller handling both can tell the results apart.
     */
    public static final int PICK_ATTR_VALUE_REQUEST_CODE = 3427;

    /**
     * One set of keys serves the launch intent, the result intent and the saved-state bundle,
     * which is what lets the get*Param helpers read either source with the same key.
     */
    public static final class Param {
        static final String ATTR_ID = "attr_id";
        static final String ATTR_NAME = "attr_name";
        static final String ATTR_LABEL = "attr_label";
        static final String TITLE = "title";
        static final String VALUES = "values";
        static final String CHOSEN_VALUES_JSON_ARRAY = "chosen_values";
        static final String CHOSEN_VALUES_IDS = "chosen_values_ids";
    }

    /**
     * Null label, title, chosen ids or values are left out of the intent, and setInitialData then
     * falls back to its own defaults. Chosen ids are copied into a primitive int array in the
     * collection's iteration order, so a set {4, 9} travels as [4, 9]. Values travel as a single
     * JSON string made by FieldValuesConverter.
     */
    public static Intent getIntent(Context context,
                                   int attrId,
                                   String attrName,
                                   String attrLabel,
                                   String title,
                                   List<? extends IFieldValue> values,
                                   Collection<Integer> chosenValuesIds) {
        Intent intent = new Intent(context, AttributeMultipleValuesPickerActivity.class);
        intent.putExtra(Param.ATTR_ID, attrId);
        intent.putExtra(Param.ATTR_NAME, attrName);
        if (attrLabel != null) {
            intent.putExtra(Param.ATTR_LABEL, attrLabel);
        }
        if (title != null) {
            intent.putExtra(Param.TITLE, title);
        }
        if (chosenValuesIds != null) {
            int[] valueIds = new int[chosenValuesIds.size()];
            int index = 0;
            for (Integer valueId : chosenValuesIds) {
                // Each element is unboxed here, so the collection must not contain a null id.
                valueIds[index++] = valueId;
            }
            intent.putExtra(Param.CHOSEN_VALUES_IDS, valueIds);
        }
        if (values != null) {
            intent.putExtra(Param.VALUES, new FieldValuesConverter().toJSONArray(values).toString());
        }
        return intent;
    }

    /**
     * Decodes a result built by finishWithResult. The id array becomes a set, so duplicates
     * collapse, and the listener gets it with the attribute id, or 0 when that extra is absent. A
     * null intent returns without calling the listener; any exception, including a missing id
     * array, is printed and the listener is not called.
     */
    public static void parseResultIntent(Intent intent, IMultiSelectValuesPickerListener listener) {
        if (intent == null) {
            return;
        }
        try {
            int[] ids = intent.getIntArrayExtra(Param.CHOSEN_VALUES_IDS);
            Set<Integer> set = new HashSet<>();
            for(int id : ids) {
                set.add(id);
            }
            listener.onMultiSelectValuesPicked(
                    intent.getIntExtra(Param.ATTR_ID, 0),
                    set);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private int attrId;
    private String attrName;
    private String attrLabel;
    private AttributeMultiValuesAdapter adapter;
    private RecyclerView list;
    private TextView chooseButton;
    private String pageTitle;
    private EditText searchView;
    private String chooseButtonTextTmpl;
    /**
     * Candidate values parsed from the VALUES JSON; stays null when none were passed or parsing
     * failed.
     */
    private List<? extends FieldValue> values;

    /**
     * The same set instance is handed to the adapter in onCreate, so it is only ever changed in
     * place, and the list reflects those changes once the adapter is notified.
     */
    private final Set<Integer> chosenValueIds = new HashSet<>();

    /**
     * Views must be bound before the hint is set, and setInitialData must fill chosenValueIds
     * before the adapter is built around that set. The values themselves reach the adapter later,
     * in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attr_multi_value_picker);
        bindSubviews();
        setInitialData(getIntent(), savedInstanceState);
        // attrLabel can be null here, because getStrParam returns a missing intent extra as null
        // instead of its default; the generic hint is used then.
        if (attrLabel != null) {
            searchView.setHint(getString(
                    R.string.select_find_placeholder_tmpl,
                    attrLabel.toLowerCase()
            ));
        } else {
            searchView.setHint(getString(R.string.select_find_placeholder_default));
        }
        adapter = new AttributeMultiValuesAdapter(chosenValueIds, this);
        list.setAdapter(adapter);
        updateButtonText();
    }

    /**
     * Wires the list, the choose, back and clear buttons and the search field to this activity,
     * which handles every click in onClick and every text change in afterTextChanged.
     */
    private void bindSubviews() {
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator anim = list.getItemAnimator();
        // Turning off change animations avoids the default cross-fade on rows each time a toggle
        // calls notifyDataSetChanged.
        if (anim instanceof SimpleItemAnimator)
            ((SimpleItemAnimator)anim).setSupportsChangeAnimations(false);

        chooseButton = findViewById(R.id.choose);
        chooseButton.setOnClickListener(this);
        findViewById(R.id.toolbar_iv_back).setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        searchView = findViewById(R.id.search_bar);
        searchView.setOnEditorActionListener(this);
        searchView.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityKt.configureStatusBar(this, R.color.toolbar_primary, false);
        // Values are pushed to the adapter on every resume, not just in onCreate. A null list,
        // left when parsing failed or no values were passed, leaves the adapter as it is.
        showAttributeValues(values);
    }

    private void showAttributeValues(List<? extends IFieldValue> values) {
        if (values == null) {
            return;
        }
        // Every value is wrapped in a new SelectAdapterItem on each call.
        adapter.setItems(Stream.of(values).map(SelectAdapterItem::new).toList());
    }

    /**
     * The saved state wins only when it actually holds the key, so a key that onSaveInstanceState
     * skipped falls through to the launch intent; the default is used only when there is no
     * intent.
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
     * Same lookup order as getIntParam, but a key missing from the intent yields null, not
     * defaultValue, because the default is only returned when the intent itself is null.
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
     * Same lookup order again; returns null when neither source has the array.
     */
    private int[] getIntArrayParam(Bundle instanceState, Intent intent, String key) {
        if (instanceState != null && instanceState.containsKey(key)) {
            return instanceState.getIntArray(key);
        }
        if (intent != null) {
            return intent.getIntArrayExtra(key);
        }
        return null;
    }

    /**
     * Chosen ids are added to the existing set rather than replacing it, which keeps the one
     * instance the adapter will share.
     */
    private void setInitialData(Intent intent, Bundle savedInstanceState) {
        attrId = getIntParam(savedInstanceState, intent, Param.ATTR_ID, -1);
        attrName = getStrParam(savedInstanceState, intent, Param.ATTR_NAME, "");
        attrLabel = getStrParam(savedInstanceState, intent, Param.ATTR_LABEL, "");
        if (attrLabel == null || attrLabel.isEmpty()) {
            // The count placeholder is passed in already wrapped in bold tags, so the stored
            // template still holds a %d. The label-free template is used when the label is null or
            // empty.
            chooseButtonTextTmpl = getString(R.string.choose_multiple_unknown_values_tmpl, "<b>%d</b>");
        } else {
            chooseButtonTextTmpl = getString(R.string.choose_multiple_values_tmpl, "<b>%d</b>", attrLabel.toLowerCase());
        }
        int[] initialValueIds = getIntArrayParam(savedInstanceState, intent, Param.CHOSEN_VALUES_IDS);
        if (initialValueIds != null) {
            for (int valueId : initialValueIds) {
                chosenValueIds.add(valueId);
            }
        }

        // When no title was given, one is built from the label; a null label leaves pageTitle
        // null.
        pageTitle = getStrParam(savedInstanceState, intent, Param.TITLE, null);
        if (pageTitle == null) {
            if (attrLabel != null)
                pageTitle = getString(R.string.select_str, attrLabel);
        }

        // A parse error is swallowed and leaves values null, so onResume then leaves the list
        // unfilled.
        String valuesListJSON = getStrParam(savedInstanceState, intent, Param.VALUES, null);
        if (valuesListJSON != null) {
            try {
                FieldValuesConverter parser = new FieldValuesConverter();
                values = parser.parse(new JSONArray(valuesListJSON));
            } catch (Exception error) {

            }
        }
    }

    /**
     * Nothing is written for an empty chosen set, so on restore getIntArrayParam falls through to
     * the ids in the launch intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(Param.ATTR_ID, attrId);
        if (attrName != null) {
            outState.putString(Param.ATTR_NAME, attrName);
        }
        if (attrLabel != null) {
            outState.putString(Param.ATTR_LABEL, attrLabel);
        }
        if (!chosenValueIds.isEmpty()) {
            int[] valueIds = new int[chosenValueIds.size()];
            int index = 0;
            for (Integer valueId : chosenValueIds) {
                valueIds[index++] = valueId;
            }
            outState.putIntArray(Param.CHOSEN_VALUES_IDS, valueIds);
        }
        if (pageTitle != null) {
            outState.putString(Param.TITLE, pageTitle);
        }
        if (values != null) {
            try {
                Set<Integer> fv_ids = new HashSet<>();
                JSONArray list = new JSONArray();
                for (FieldValue value : values) {
                    // Values are re-serialised with later duplicates by id dropped; for ids 3, 5,
                    // 3 only the first 3 and the 5 are saved.
                    if (fv_ids.add(value.getId())) {
                        list.put(value.toJSON());
                    }
                }
                outState.putString(Param.VALUES, list.toString());
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Only the Done and Search keyboard actions are handled; returning false for others leaves
     * them to the default handling. The filter already follows every keystroke, so this mainly
     * clears focus and hides the keyboard.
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
     * The id array and the JSON array follow the same order as chosenValues, indexed by
     * forEachIndexed. Each value is cast to FieldValue for toJSON. If toJSON throws partway, the
     * error is printed and the result still carries the partial JSON and an id array whose later
     * slots stay 0.
     */
    private void finishWithResult(Collection<? extends IFieldValue> chosenValues) {
        Intent intent = new Intent();
        int[] ids = new int[chosenValues.size()];
        JSONArray array = new JSONArray();
        try {
            Stream.of(chosenValues)
                    .forEachIndexed((index, value) -> {
                        ids[index] = value.getId();
                        array.put(((FieldValue)value).toJSON());
                    });
        } catch (Exception error) {
            error.printStackTrace();
        }
        intent.putExtra(
                Param.CHOSEN_VALUES_IDS,
                ids
        );
        intent.putExtra(
                Param.CHOSEN_VALUES_JSON_ARRAY,
                array.toString()
        );
        intent.putExtra(Param.ATTR_ID, attrId);
        intent.putExtra(Param.ATTR_NAME, attrName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * finish without setResult, so the caller receives RESULT_CANCELED and no ids.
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
            // Each row view carries its IFieldValue as its tag.
            toggleValue((IFieldValue)v.getTag());
        } else if (v.getId() == R.id.choose) {
            // Walks values in list order rather than set order, so the result follows the
            // displayed order. Ids that are chosen but absent from values are dropped, and a
            // repeated id is taken once.
            List<IFieldValue> chosenValues = new ArrayList<>();
            Set<Integer> fv_ids = new HashSet<>();
            for (FieldValue value : values) {
                if (chosenValueIds.contains(value.getId())) {
                    if (fv_ids.add(value.getId())) {
                        chosenValues.add(value);
                    }
                }
            }
            finishWithResult(chosenValues);
        } else if (v.getId() == R.id.clear) {
            deselectAll();
        }
    }

    /**
     * Clears the shared set in place and passes it to the adapter again before a full refresh.
     */
    private void deselectAll() {
        chosenValueIds.clear();
        updateButtonText();
        adapter.setCheckedIds(chosenValueIds);
        adapter.notifyDataSetChanged();
    }

    /**
     * Flips membership of the row's id in the shared set, then refreshes every row.
     */
    private void toggleValue(IFieldValue value) {
        if (chosenValueIds.contains(value.getId()))
            chosenValueIds.remove(value.getId());
        else
            chosenValueIds.add(value.getId());
        adapter.notifyDataSetChanged();
        updateButtonText();
    }

    private void updateButtonText() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Filters on each edit using the full current text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        adapter.setFilter(s.toString());
    }
}
