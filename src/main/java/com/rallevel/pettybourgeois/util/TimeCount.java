package com.rallevel.pettybourgeois.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown on a "get SMS code" button: disabled and showing the seconds left while it runs,
 * enabled again with a retry label when it ends.
 */
public class TimeCount extends CountDownTimer {

    private final Button mButton;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新获取");
    }
}
