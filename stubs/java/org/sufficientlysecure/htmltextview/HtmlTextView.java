/*
 * Stand-in for org.sufficientlysecure.htmltextview.HtmlTextView (html-textview, not served by any
 * registry here): a TextView that shows HTML through android.text.Html, with clickable links.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows html rendered by Html.fromHtml; imageGetter supplies the drawables of its img tags.
     */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // No tag handler is passed, unlike the library, which supplies its own for lists and code.
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
