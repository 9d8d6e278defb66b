package com.evtelix.soundlab.util;

/**
 * Shared numeric helpers, reached through the single instance MODULE$.
 */
public final class Common$ {
    public static final Common$ MODULE$ = new Common$();

    private Common$() {
    }

    public double fastPow(double base, double exponent) {
        return Math.pow(base, exponent);
    }
}
