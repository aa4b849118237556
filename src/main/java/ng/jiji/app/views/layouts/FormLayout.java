/*
 * A vertical LinearLayout that inflates its own label, separator and fields container from
 * R.layout.block_form_layout. Every child added after that is rerouted into the container, so
 * children declared inside it in XML end up below the label. Styled attributes can set the label
 * text, a start icon and the separator background. The setters change the same views afterward.
 */
package ng.jiji.app.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ng.jiji.app.R;

public class FormLayout extends LinearLayout {
	
	private LinearLayout container;
	private TextView formLabel;
	private View sepLine;
	
	public FormLayout(Context context) {
		this(context, null, 0);
	}
	
	public FormLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public FormLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		inflate(getContext(), R.layout.block_form_layout, this);
		initSubviews();
		
		// Each attribute is null-checked, so the template's own defaults stay when a value is not
		// given.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FormLayout);
		
		Drawable icon = ta.getDrawable(R.styleable.FormLayout_icon);
		if (icon != null) formLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		
		String label = ta.getString(R.styleable.FormLayout_label);
		if (label != null) formLabel.setText(label);
		
		Drawable splitter = ta.getDrawable(R.styleable.FormLayout_spliiter_bg);
		if (splitter != null) sepLine.setBackground(splitter);
		
		ta.recycle();
	}
	
	private void initSubviews() {
		setOrientation(VERTICAL);
		formLabel = findViewById(R.id.page_title);
		container = findViewById(R.id.fields_container);
		sepLine = findViewById(R.id.sep_line);
	}
	
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// During inflate, the template's views arrive before initSubviews has set container, so
		// they are added to this layout directly. Every addition after that goes into the
		// container.
		if (container == null) {
			super.addView(child, index, params);
		}
		else {
			if (params instanceof LinearLayout.LayoutParams) {
				// The requested index is ignored, so children are appended at the end of the
				// container. Params of other types are converted, keeping width and height.
				container.addView(child, params);
			}
			else {
				container.addView(child, new LinearLayout.LayoutParams(params));
			}
		}
	}
	
	public void setLabel(CharSequence name) {
		formLabel.setText(name);
	}
	
	public void setLabelTextSizePX(float textSizePX) {
		formLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePX);
	}
	
	public void setLabelBold(boolean isBold) {
		formLabel.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}
	
	public void setIcon(int resId) {
		formLabel.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}
	
	public void setSplitterBG(int colorRes) {
		sepLine.setBackgroundResource(colorRes);
	}
}
