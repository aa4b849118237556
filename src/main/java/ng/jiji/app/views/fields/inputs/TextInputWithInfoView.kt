/*
 * A text input whose layout adds a tappable info block under the field. showLabel sets that
 * block's text from the label, showInfo sets its visibility, and setListener routes its taps to an
 * OnClickListener. All three use views that initSubviews looks up, so it must run first.
 */
package ng.jiji.app.views.fields.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import ng.jiji.app.R

class TextInputWithInfoView : TextInputView, IInputStringWithInfoFieldView {

    @JvmOverloads constructor(context: Context,
                attrs: AttributeSet? = null,
                defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    override fun layoutRes(): Int = R.layout.view_input_text_with_info

    private lateinit var cvInfo: View
    private lateinit var tvInfo: TextView

    override fun initSubviews(context: Context) {
        super.initSubviews(context)
        cvInfo = findViewById(R.id.cvInfo)
        tvInfo = findViewById(R.id.tvInfo)
    }

    override fun showLabel(label: CharSequence?) {
        super.showLabel(label)
        // Asterisks are stripped, so a label "Name*" goes into the format as "Name"; a null label
        // passes null.
        val labelStr = label?.toString()?.replace("*", "")
        tvInfo.text = context.getString(R.string.documents_where_to_find, labelStr)
    }

    override fun showInfo(title : String) {
        // Only whether title is empty matters; its text is never displayed.
        cvInfo.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setListener(listener: OnClickListener) {
        cvInfo.setOnClickListener { listener.onInfoClick() }
    }

    interface OnClickListener {

        fun onInfoClick()

    }

}
