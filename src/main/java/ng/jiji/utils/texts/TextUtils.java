package ng.jiji.utils.texts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import ng.jiji.utils.R;

/**
 * Provides functions to easily handle formatted text and more.
 */
public class TextUtils {

    /**
     * Returns text with marked as bold subtext. Subtext is accepted as<br />
     * entire text, regardless it's case and even if it has spaces<br />
     * So for example text = 'Hello!', subString = 'LLo'<br />
     * Result will be 'He<b>llo</b>!' if it's styled with bold
     *
     * @param text Text source
     * @param subString SubString that should be marked as bold
     * @return Text with styled as bold subString
     */
    public static CharSequence highlightedText(String text, String subString) {
        return highlightedText(text, subString, "%s<b>%s</b>%s");
    }

    /**
     * Returns text with marked as bold subtext. Subtext is accepted as<br />
     * entire text, regardless it's case and even if it has spaces<br />
     * So for example text = 'Hello!', subString = 'LLo'<br />
     * Result will be 'He<b>llo</b>!' if it's styled with bold
     *
     * @param text Text source
     * @param subString SubString that should be marked as bold
     * @param formatPattern pattern receiving the text before, the match and the text after
     * @return Html for TextView with styled as bold subString
     */
    public static CharSequence highlightedText(String text, String subString, String formatPattern) {
        // Null or empty text or subString is returned unchanged, without HTML parsing.
        if (subString == null || subString.isEmpty()) {

            return text;

        } else if (text == null || text.isEmpty()) {

            return text;

        } else {

            int subLength = subString.length();
            // Matching ignores case, but the slice is taken from the original text, so its casing
            // is kept, e.g. "Hello!" with "LLo" marks "llo". Only the first match is marked.
            int index = text.toLowerCase().indexOf(subString.toLowerCase());
            if (index >= 0) {
                // The three parts go through String.format and HTML parsing, so '<' or '&' in the
                // text is read as markup and the pattern must take exactly three %s.
                return htmlFormat(
                        formatPattern,
                        text.substring(0, index),
                        text.substring(index, index + subLength),
                        text.substring(index + subLength)
                );
            }

            return text;
        }
    }

    /**
     * Returns html-formatted for usage in textviews text. Deprecated.
     * @param src text in html-format
     * @return Spanned object for passing to textview
     */
    @Deprecated
    public static Spanned html(String src) {
        if (src == null) {
            return new SpannedString("");
        }

        // The flag-taking overload exists only from API 24; older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(src, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(src);
        }
    }

    /**
     * Returns html-formatted for usage in textviews text. Get results string in html-pattern
     * @param sourcePattern sourcePattern.
     * @return Computed String from  sourcePattern
     */
    public static Spanned htmlFormat(String sourcePattern, Object... args) {
        // Locale.US keeps numeric formatting independent of the device locale.
        return html(String.format(Locale.US, sourcePattern, args));
    }

    /**
     * Assigns html-formatted text to the text view and processes embedded links
     * @param textView TextView to the assign text to
     * @param html Text in html format
     */
    @Deprecated
    public static void setTextViewHTMLWithLinks(
            TextView textView,
            String html,
            ILinkClickListener linkClickListener
    ) {
        setTextViewHTMLWithLinks(textView, html, false, linkClickListener);
    }

    /**
     * Assigns html-formatted text to the text view and processes embedded links
     * @param textView TextView to the assign text to
     * @param html Text in html format
     */
    public static void setTextViewHTMLWithLinks(
            TextView textView,
            String html,
            boolean underlineNeeded,
            ILinkClickListener linkClickListener
    ) {
        // A null view is ignored, but html must not be null because contains is called on it.
        if (textView == null) {
            return;
        }

        // Link spans are rebuilt only when an anchor tag is present; otherwise plain HTML is set
        // without a movement method.
        if (html.contains("<a") || html.contains("<A")) {

            try {

                textView.clearComposingText();
                CharSequence charSequence = html(html);
                SpannableStringBuilder lSpannableString = new SpannableStringBuilder(charSequence);
                URLSpan[] urls = lSpannableString.getSpans(0, charSequence.length(), URLSpan.class);
                for (URLSpan url : urls) {
                    makeLinkClickable(lSpannableString, url, underlineNeeded, linkClickListener);
                }

                textView.setText(lSpannableString);
                // Without LinkMovementMethod the ClickableSpan instances receive no taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the text is still shown, just without custom link handling.
                textView.setText(html(html));
            }

        } else {
            textView.setText(html(html));
        }

       // Applied on every path, replacing any typeface set earlier on the view.
       textView.setTypeface(ResourcesCompat.getFont(textView.getContext(), R.font.ff_roboto));
    }

    public static CharSequence htmlWithLinks(String html, ILinkClickListener linkClickListener) {
        CharSequence charSequence = html(html);
        SpannableStringBuilder lSpannableString = new SpannableStringBuilder(charSequence);
        URLSpan[] urls = lSpannableString.getSpans(0, charSequence.length(), URLSpan.class);
        for (URLSpan url : urls) {
            // Always underlined here, unlike the TextView overload.
            makeLinkClickable(lSpannableString, url, true, linkClickListener);
        }
        return lSpannableString;
    }

    /** Overrides existing URLSpan-s of TextView */
    private static void makeLinkClickable(
            SpannableStringBuilder strBuilder,
            final URLSpan span,
            boolean underlineNeeded,
            ILinkClickListener listener
    ) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        String link = span.getURL();
        // The URLSpan is removed first so a tap reaches only the listener, not the default URL
        // opening; the replacement keeps the same range and flags.
        strBuilder.removeSpan(span);

        strBuilder.setSpan(new LinkClickableSpan(
                link,
                listener,
                underlineNeeded
        ), start, end, flags);
    }

    private static class LinkClickableSpan extends ClickableSpan {

        private final boolean isUnderlined;
        private final String url;
        private final ILinkClickListener listener;

        LinkClickableSpan(
                String url,
                ILinkClickListener listener,
                boolean underlineNeeded
        ) {
            super();
            isUnderlined = underlineNeeded;
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(isUnderlined);
        }

        @Override
        public void onClick(View widget) {
            // A null listener makes links visible but inert.
            if (listener != null) {
                listener.onLinkClicked(url);
            }
        }
    }

    public interface ILinkClickListener {
        void onLinkClicked(String url);
    }

    public static final String[] monthString = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public static String capitalizeWords(String str) {

        if (str == null || str.isEmpty()) {

            return str;

        } else {

            // A leading space gives index 0, which takes the single-word branch, capitalizing only
            // the first character.
            if (str.indexOf(" ") > 0) {

                // Runs of whitespace become single spaces; a leading-whitespace split yields an
                // empty first word, on which substring(0, 1) would throw, which is why index 0 is
                // excluded above.
                String[] words = str.split("[\\s]+");
                StringBuilder result = new StringBuilder();
                for (String word : words) {
                    if (result.length() > 0) {
                        result.append(" ");
                    }
                    // toUpperCase uses the default locale; the remainder of each word keeps its
                    // original case.
                    result.append(word.substring(0, 1).toUpperCase());
                    result.append(word.substring(1));
                }

                return result.toString();

            } else {

				str = str.substring(0, 1).toUpperCase() + str.substring(1);
            }
        }

        return str;
    }

	public static String capitalizeString(String str) {
		return (str == null || str.isEmpty()) ? str
				: str.substring(0, 1).toUpperCase() + str.substring(1);
	}

    public static String encodeParam(String str) {
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback only collapses whitespace to '+'; other reserved characters stay unencoded.
            return str.trim().replaceAll("\\s+", "+");
        }
    }

    public static Spannable formColoredSpannable(List<Pair<String, Integer>> chunks, Context context) {

        if (chunks == null || chunks.isEmpty()) {

            return new SpannableString("");

        } else {

            SpannableStringBuilder spannable = new SpannableStringBuilder();

            for (Pair<String, Integer> chunk : chunks) {
                if (chunk != null) {
                    // Start offset captured before appending so the color covers exactly this
                    // chunk.
                    int length = spannable.length();
                    spannable.append(chunk.first);
                    if (chunk.second != null) {
                        // chunk.second is a color resource id, not a color value; null chunks are
                        // skipped and a null second leaves the chunk uncolored.
                        spannable.setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(chunk.second)),
                                length,
                                spannable.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                    }
                }
            }

            return spannable;
        }
    }

	public static String leaveOnlyDigits(String s) {
		return s.replaceAll("[^0-9]", "");
	}

    @SuppressWarnings("deprecation")
    public static CharSequence replaceStringWithImage(Context context, String string, String stringFromXmlToReplace, int rawId) {
        SpannableStringBuilder builder=new SpannableStringBuilder(string);
        int breakIndex = string.indexOf(stringFromXmlToReplace);

        if (breakIndex >= 0) {
            Drawable icon = context.getResources().getDrawable(rawId);
            final float scale = context.getResources().getDisplayMetrics().density;
            // Icon is 35x22 dp converted to pixels, e.g. density 2.0 gives 70x44.
            int iconWidth = (int) (35 * scale);
            int iconHeight = (int) (22 * scale);
            icon.setBounds(0, 0, iconWidth, iconHeight);
            ImageSpan span = new ImageSpan(icon);
            // Only the first occurrence is replaced by the image; the text stays underneath the
            // span.
            builder.setSpan(span, breakIndex, breakIndex + stringFromXmlToReplace.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        } else {
            return builder;
        }
    }

    public static Spanned parseHtml(String text) {
        return HtmlCompat.fromHtml(
                text,
                HtmlCompat.FROM_HTML_MODE_COMPACT
        );
    }

    public static Spanned decodeHtml(String text) throws UnsupportedEncodingException {
        // URL decoding also turns '+' into a space before the HTML is parsed.
        return parseHtml(URLDecoder.decode(text, CharEncoding.UTF_8.name()));
    }
}
