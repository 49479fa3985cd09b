package com.quararo.view.myview;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.quararo.R;

/**
 * 60-second countdown on a get-code button once an SMS code has been sent: the button is
 * disabled and shows the seconds left in the timing colour, then gets its end text, its normal
 * colour and its click back.
 */
public class MyCountTimer extends CountDownTimer {

    private static final long MILLIS_IN_FUTURE = 60 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;

    private final TextView btn;
    private final int endStrRid;
    private final int normalColor;
    private final int timingColor;

    /**
     * @param btn         the get-code button
     * @param endStrRid   string resource shown when the countdown ends
     * @param normalColor colour resource of the usable button
     * @param timingColor colour resource while counting down
     */
    public MyCountTimer(TextView btn, int endStrRid, int normalColor, int timingColor) {
        super(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        this.btn = btn;
        this.endStrRid = endStrRid;
        this.normalColor = normalColor;
        this.timingColor = timingColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Re-applied on every tick; the countdown starts with the first onTick, not with the
        // constructor.
        btn.setEnabled(false);
        // timingColor and normalColor are resolved as colour resource ids here, so callers must
        // pass ids, not colour values.
        btn.setTextColor(btn.getResources().getColor(timingColor));
        // Whole seconds left, rounded down: 42500 ms left shows 42.
        btn.setText(btn.getResources().getString(R.string.view_count_timer_text, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        btn.setEnabled(true);
        btn.setTextColor(btn.getResources().getColor(normalColor));
        btn.setText(endStrRid);
    }
}
