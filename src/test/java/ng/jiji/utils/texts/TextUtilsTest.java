/*
 * Checks TextUtils.highlightedText: a case-insensitive match of the search is set in one bold
 * StyleSpan over the unchanged text, and with no match or an empty search the input comes back as
 * it was.
 */
package ng.jiji.utils.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The region and category pickers mark what the user typed in each name they list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextUtilsTest {

    @Test
    public void marksTheFirstMatchInBoldIgnoringCase() {
        Spanned marked = (Spanned) TextUtils.highlightedText("Lagos, Ikeja", "IKE");

        assertEquals("Lagos, Ikeja", marked.toString());
        StyleSpan[] spans = marked.getSpans(0, marked.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        // "IKE" matches "Ike" at index 7 of "Lagos, Ikeja", so the span runs from 7 to 10.
        assertEquals(7, marked.getSpanStart(spans[0]));
        assertEquals(10, marked.getSpanEnd(spans[0]));
    }

    @Test
    public void leavesTheTextAsItIsWithoutAMatchOrSearch() {
        String name = "Abuja";
        // assertSame: the very same String instance comes back, not a styled copy.
        assertSame(name, TextUtils.highlightedText(name, "kano"));
        assertSame(name, TextUtils.highlightedText(name, ""));
    }
}
