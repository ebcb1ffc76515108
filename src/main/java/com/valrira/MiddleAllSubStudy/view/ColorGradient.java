package com.valrira.MiddleAllSubStudy.view;

import android.animation.ArgbEvaluator;

/**
 * A colour between a start and an end colour, by a fraction from 0 to 1.
 */
public class ColorGradient {
    private int startColor;
    private int endColor;
    private ArgbEvaluator evaluator = new ArgbEvaluator();

    public ColorGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Past the end the background stays at the end colour.
     */
    public int getBackgroundColor(float fraction) {
        return getColor(Math.min(fraction, 1f));
    }

    public int getColor(float fraction) {
        return (Integer) evaluator.evaluate(fraction, startColor, endColor);
    }
}
