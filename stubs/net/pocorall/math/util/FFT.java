/*
 * Stand-in for the outside FFT class that ComplexArray uses, which no registry serves.
 * It hands the transform on to commons-math3's FastFourierTransformer.
 */
package net.pocorall.math.util;

import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;

public class FFT {
    private final int n;

    public FFT(int n) {
        this.n = n;
    }

    public int getN() {
        return n;
    }

    /**
     * Forward transform in place, without scaling; both arrays hold n values, n a power of two.
     */
    public void fft(double[] re, double[] im) {
        FastFourierTransformer.transformInPlace(new double[][] {re, im}, DftNormalization.STANDARD, TransformType.FORWARD);
    }
}
