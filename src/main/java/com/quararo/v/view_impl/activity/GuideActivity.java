/*
 * Shows first-run guide pages in a swipeable ViewPager with a row of dots, one page and one dot
 * per entry in guidePics. ViewGuidePagerWithDotHelper asks this activity for each page through
 * getPage and each dot through getDot. Only the last page carries a button. That button records in
 * SPUtils that the guide has been seen, then opens MainActivity and closes the guide.
 */
package com.quararo.v.view_impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.view.common.pager.DotBuilder;
import com.quararo.view.common.pager.PageBuilder;
import com.quararo.view.common.pager.ViewGuidePagerWithDotHelper;

import util.SPUtils;

public class GuideActivity extends Activity implements PageBuilder, DotBuilder {

    /**
     * The page count comes from this array's length, three here. Adding a drawable adds a page and
     * a dot, and the last entry always gets the closing button.
     */
    private static int[] guidePics = {R.drawable.guide_01, R.drawable.guide_02, R.drawable.guide_03};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(G.tag("Arden"), "This is guide activity.");
        requestWindowFeature(Window.FEATURE_NO_TITLE);// Getting rid of the title bar

        // setContentView must follow requestWindowFeature, because window features cannot be
        // requested once content exists.
        setContentView(R.layout.activity_guide);
        super.onCreate(savedInstanceState);

        ViewGuidePagerWithDotHelper guide_pager = new ViewGuidePagerWithDotHelper((ViewPager) this.findViewById(R.id.viewpager),
                guidePics.length, this, (LinearLayout) this.findViewById(R.id.ll), this);
        guide_pager.init();
    }

    @Override
    public ImageView getDot(int index) {
        ImageView img_view = new ImageView(this);
        img_view.setImageResource(R.drawable.dot);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        img_view.setLayoutParams(lp);
        img_view.setClickable(true);
        // setPadding takes pixels, so the 15-pixel gap around each dot looks smaller on denser
        // screens.
        img_view.setPadding(15, 15, 15, 15);
        img_view.setVisibility(View.VISIBLE);
        return img_view;
    }

    @Override
    public View getPage(int index) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v;
        // With three pictures, indices 0 and 1 use the normal layout and index 2 uses the
        // last-page layout with the guide_determine button.
        if (index < guidePics.length - 1) {
            v = inflater.inflate(R.layout.what_new_normal, null);
        } else {
            v = inflater.inflate(R.layout.what_new_last, null);
            v.findViewById(R.id.guide_determine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFirstIn is set to false before navigating, so the flag is already stored
                    // when MainActivity starts.
                    setGuided();
                    goHome();
                }
            });
        }

        // Both layouts must contain guide_img, otherwise findViewById returns null and
        // setImageResource throws.
        ImageView img_view = (ImageView) v.findViewById(R.id.guide_img);
        img_view.setImageResource(guidePics[index]);
        return v;
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the guide, so Back from MainActivity does not return to it.
        finish();
    }

    private void setGuided() {
        SPUtils.put(this, "isFirstIn", false);
    }
}
