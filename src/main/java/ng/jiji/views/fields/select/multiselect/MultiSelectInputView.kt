/*
 * A multi-select form field that shows the chosen options either as comma-separated text in one
 * edit field or as an inline list of checkboxes. initSubviews looks up the child views and hides
 * both containers, then setInlinePickModeEnabled and setAppearanceSettings set isBaseSelectView
 * and call updateView to pick which container is visible. showValue copies the given ids into
 * currentValueIds and renders them in the current mode. Each checkbox toggle edits that set and
 * reports it through the listener, and compact settings force the text mode.
 */
package ng.jiji.views.fields.select.multiselect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pair
import com.annimon.stream.Stream
import ng.jiji.app.R
import ng.jiji.app.views.edittext.MaterialEditText
import ng.jiji.app.views.fields.AppearanceSettings
import ng.jiji.app.views.fields.IFieldViewClearbleDelegate
import ng.jiji.app.views.fields.IFieldViewPickerDelegate
import ng.jiji.app.views.fields.OnValueChangedListener
import ng.jiji.app.views.fields.SimpleInputView
import ng.jiji.app.views.fields.ValueState
import ng.jiji.app.views.fields.select.multiselect.IMultiSelectPickerFieldView
import ng.jiji.utils.texts.Strings
import ng.jiji.utils.texts.TextUtils

class MultiSelectInputView : SimpleInputView, IMultiSelectPickerFieldView, CompoundButton.OnCheckedChangeListener {
  private var text: MaterialEditText? = null
  private var labelView: TextView? = null
  private var baseSelectContainer: View? = null
  private var multiSelectContainer: LinearLayout? = null
  private var label: CharSequence? = null
  private var isBaseSelectView = true
  /**
   * Selected ids, refilled by showValue and edited by checkbox events; this same mutable set
   * instance is handed to the listener each time.
   */
  private val currentValueIds: MutableSet<Int> = HashSet()
  private var loading: View? = null

  private var settings: AppearanceSettings? = null
  private var onValuesChangedListener: OnValueChangedListener<Set<Int>>? = null

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyleRes: Int) : super(context, attrs, defStyleRes)

  @LayoutRes
  override fun layoutRes(): Int {
    return R.layout.view_input_multi_select
  }

  override fun initSubviews(context: Context) {
    super.initSubviews(context)

    baseSelectContainer = findViewById(R.id.base_select_container)
    // Both containers stay hidden until updateView first runs.
    baseSelectContainer?.visibility = View.GONE
    multiSelectContainer = findViewById(R.id.multi_select_container)
    multiSelectContainer?.visibility = View.GONE
    labelView = findViewById(R.id.label)

    text = findViewById(R.id.text)
    loading = findViewById(R.id.loading)
  }

  override fun setClearDelegate(listener: IFieldViewClearbleDelegate?) {
    //not used
  }

  override fun showPlaceholder(hint: CharSequence) {
    // In compact mode the placeholder shows the label, not the hint; label is only set by
    // showLabel, so before that call it is null.
    if (settings != null && settings!!.isCompact) {
      text?.setPlaceholderText(label)
    } else {
      text?.setPlaceholderText(hint)
    }
  }

  override fun showLabel(value: CharSequence) {
    this.label = value
    text?.setFloatingLabelText(value)
    updateLabelView()
  }

  private fun updateLabelView() {
    labelView?.text = label
  }

  override fun setDelegate(listener: IFieldViewPickerDelegate?) {
    // Each call replaces the earlier click listener, and a click opens the picker only while the
    // view is enabled.
    text?.setOnClickListener {
      if (isEnabled) {
        listener?.openPicker()
      }
    }
  }

  override fun setSingleLineMode(singleLine: Boolean) {
    super.setSingleLineMode(singleLine)
    text?.setSingleLine(singleLine)
    text?.showFloatingLabel(false)
  }

  override fun showLoadingState(isLoading: Boolean) {
    // Requires initSubviews to have found the loading view.
    loading!!.visibility = if (isLoading) View.VISIBLE else View.GONE
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    text?.isEnabled = enabled
    // Walks the checkbox rows that showValue added, from last to first, so they follow the field's
    // enabled state.
    var i = multiSelectContainer!!.childCount - 1
    while (i >= 0) {
      multiSelectContainer!!.getChildAt(i).isEnabled = enabled
      i--
    }
  }

  override fun clearValue() {
    text?.setText(null as CharSequence?)
  }

  override fun setListener(listener: OnValueChangedListener<Set<Int>>?) {
    onValuesChangedListener = listener
  }

  private fun updateView() {
    if (isBaseSelectView) {
      baseSelectContainer!!.visibility = View.VISIBLE
      multiSelectContainer!!.visibility = View.GONE
      labelView!!.visibility = View.GONE
    } else {
      baseSelectContainer!!.visibility = View.GONE
      multiSelectContainer!!.visibility = View.VISIBLE
      labelView!!.visibility = View.VISIBLE
    }
  }

  override fun setInlinePickModeEnabled(inlinePickModeEnabled: Boolean) {
    // Compact settings always force the text mode; otherwise enabling inline pick mode selects the
    // checkbox list.
    if (settings != null && settings!!.isCompact) {
      isBaseSelectView = true
      updateView()
    } else {
      isBaseSelectView = !inlinePickModeEnabled
      updateView()
    }
  }

  override fun showValue(allValues: List<Pair<Int, String>>?, valueIds: Set<Int>?) {
    // Visibility is reapplied first so it matches isBaseSelectView; the null-list branch below may
    // then override it.
    updateView()
    currentValueIds.clear()
    if (valueIds != null) {
      currentValueIds.addAll(valueIds)
    }

    // With no option list, the text container is shown and cleared even in inline mode, while
    // isBaseSelectView is left unchanged.
    if (allValues == null) {
      baseSelectContainer!!.visibility = View.VISIBLE
      multiSelectContainer!!.visibility = View.GONE
      labelView!!.visibility = View.GONE
      text?.setText(null as CharSequence?)
    } else if (isBaseSelectView) {
      //base select: selected values shown as comma-separated text
      val valueStrs = Stream.of(allValues)
        .filter { item: Pair<Int, String> -> valueIds != null && valueIds.contains(item.first) }
        .map { it.second }
        .toList()
      // Example: allValues [(1,"Red"),(2,"Blue"),(3,"Green")] and valueIds {3,1} give "Red,
      // Green", in allValues order; no match gives null, which clears the text.
      val valueString = if (valueStrs.isNotEmpty()) Strings.join(", ", valueStrs) else null
      text?.setText(valueString, false)
    } else {
      //inline checkbox list

      multiSelectContainer!!.removeAllViews()
      val inflater = LayoutInflater.from(context)
      for (value in allValues) {
        val view = inflater.inflate(R.layout.view_input_checkbox_item, multiSelectContainer, false)
        val cb = view.findViewById<CheckBox>(R.id.radio)
        cb.text = TextUtils.capitalizeWords(value.second)
        // The checkbox id carries the value id so onCheckedChanged can map a toggle back to its
        // value.
        cb.id = value.first
        // The checked state is set before the listener is attached, so building the list does not
        // fire onCheckedChanged.
        cb.isChecked = valueIds?.contains(value.first) ?: false
        cb.setOnCheckedChangeListener(this)
        multiSelectContainer!!.addView(view)
      }
    }
  }

  /**
   * Being a set, currentValueIds ignores repeated adds and removals of absent ids, and the
   * listener always receives the full current selection.
   */
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    if (isChecked) {
      currentValueIds.add(buttonView.id)
    } else {
      currentValueIds.remove(buttonView.id)
    }
    onValuesChangedListener?.onValueChanged(currentValueIds)
  }

  override fun showFieldState(state: ValueState) {
    text?.setState(state)
  }

  override fun showError(error: CharSequence?) {
    super.showError(error)
    // A null error leaves the edit field's state as it was.
    if (error != null) {
      text?.setState(ValueState.INVALID)
    }
  }

  override fun setAppearanceSettings(settings: AppearanceSettings) {
    this.settings = settings
    text?.setShortFilterView()
    if (settings.isCompact) {
      isBaseSelectView = true
      updateView()
    }
    // The loading indicator is moved to the vertical center of the right edge only when it sits in
    // a FrameLayout.
    if (loading!!.layoutParams is FrameLayout.LayoutParams) {
      val layoutParams = loading!!.layoutParams as FrameLayout.LayoutParams
      layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
      layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.dp_16_or_24)
      loading!!.layoutParams = layoutParams
    }

    if (settings.isStateHighlightable) {
      text?.setHighlightableState()
    }
  }

  /**
   * icon is a drawable resource id shown at the start, and the select mark is always placed at the
   * end.
   */
  override fun setStartIcon(icon: Int) {
    val prefixDrawable = ResourcesCompat.getDrawable(context.resources, icon, null)
    val sufixDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_select_mark, null)
    text?.setCompoundDrawablesWithIntrinsicBounds(prefixDrawable, null, sufixDrawable, null)
  }
}
