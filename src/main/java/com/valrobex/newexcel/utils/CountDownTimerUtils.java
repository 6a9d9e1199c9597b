/*
 * Shows the whole seconds left, followed by the given text, on each tick, and ends at 0.
 */
package com.valrobex.newexcel.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down into a TextView: the seconds left followed by the given text.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;
    private final String mText;

    public CountDownTimerUtils(Activity activity, String text, TextView textView, long millisInFuture, long countDownInterval, int type) {
        super(millisInFuture, countDownInterval);
        this.mText = text;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds: 59,001 ms shows 60 and 59,000 ms shows 59, so the first tick
        // shows the full count.
        mTextView.setText((millisUntilFinished + 999) / 1000 + mText);
    }

    @Override
    public void onFinish() {
        mTextView.setText(0 + mText);
    }
}
