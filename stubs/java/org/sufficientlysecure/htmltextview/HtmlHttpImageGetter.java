/*
 * Stand-in for org.sufficientlysecure.htmltextview.HtmlHttpImageGetter (html-textview, not served
 * by any registry here). The library fetches img sources over HTTP; this stand-in fetches nothing,
 * so Html shows its own placeholder for each image.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    /**
     * textView is the view the images would be drawn in and baseUrl the address relative img
     * sources would be resolved against.
     */
    public HtmlHttpImageGetter(TextView textView, String baseUrl) {
    }

    /**
     * Null, so Html draws its placeholder image.
     */
    @Override
    public Drawable getDrawable(String source) {
        return null;
    }
}
