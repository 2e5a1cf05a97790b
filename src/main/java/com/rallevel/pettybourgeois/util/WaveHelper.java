/*
 * Drives a WaveView with three property animators played together: an endless linear wave shift, a
 * single rise of the water level to half, and an endless back-and-forth amplitude. start cancels
 * any running set first, so repeated calls do not stack animators. cancel stops the set and drops
 * the reference to it.
 */
package com.rallevel.pettybourgeois.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波动画：水面升到一半，波浪不停地平移，振幅来回起伏
 */
public class WaveHelper {

    private final WaveView mWaveView;
    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
    }

    /**
     * Starts the animation again from an empty view.
     */
    public void start() {
        cancel();
        mWaveView.setShowWave(true);
        List<Animator> animators = new ArrayList<>();

        // The shift runs from 0 to 1 every second with a linear interpolator, so the wave moves at
        // a steady speed.
        ObjectAnimator shift = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        animators.add(shift);

        ObjectAnimator level = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, 0.5f);
        level.setDuration(1500);
        level.setInterpolator(new DecelerateInterpolator());
        animators.add(level);

        ObjectAnimator amplitude = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.02f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the amplitude go from 0.02 to 0.05 over 3 s and then back, instead of
        // jumping back to 0.02.
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(3000);
        amplitude.setInterpolator(new LinearInterpolator());
        animators.add(amplitude);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        mAnimatorSet.start();
    }

    public void cancel() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }
}
