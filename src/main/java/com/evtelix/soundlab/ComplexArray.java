/*
 * Holds parallel real and imaginary arrays for a Fourier transform. fft pads both arrays with
 * zeros to a power of two, then builds or reuses an FFT of that size and runs it on re and im.
 * realFFT chains setRe, fillImZero, fft and getAbsUnsafe. length follows the padded size, while
 * dataLength keeps the constructor size that setRe checks against.
 */
package com.evtelix.soundlab;

import com.evtelix.soundlab.util.Common$;

import java.util.Arrays;

import net.pocorall.math.util.FFT;

public class ComplexArray {
    public int length;
    private final int dataLength;
    public double[] re;
    public double[] im;
    public FFT fft;

    public ComplexArray(int length) {
        this.length = length;
        this.dataLength = length;
        re = new double[length];
        im = new double[length];
    }

    public double getAbs(int index) {
        return Math.sqrt(re[index]*re[index] + im[index]*im[index]);
    }

    public double[] getAbsUnsafe() {
        for (int i = 0; i < length; ++i) {
            // Overwrites re in place with fastPow of the squared magnitude, so the returned array
            // is re itself and the real parts are lost.
            re[i] = Common$.MODULE$.fastPow(re[i]*re[i] + im[i]*im[i], 0.5);
        }
        return re;
    }

    public final void fitPowerOf2() {
        // Starts at 2 and doubles, so the result is at least 2. A length of 5 becomes 8, with
        // entries 5 to 7 left zero, and a length of 8 keeps its arrays.
        int linearSize = 1;
        do {
            linearSize *= 2;
        } while (linearSize < length);

        if (linearSize != length) {
            ComplexArray rearranged = new ComplexArray(linearSize);
            for (int i = 0; i < length; ++i) {
                rearranged.re[i] = re[i];
                rearranged.im[i] = im[i];
            }

            this.re = rearranged.re;
            this.im = rearranged.im;
        }
        this.length = linearSize;
    }

    public void fft() {
        fitPowerOf2();
        // Reuses the FFT object while the padded length stays the same.
        if (fft == null || fft.getN() != length)
            fft = new FFT(length);
        fft.fft(re, im);
    }

    public double[] realFFT(double[] re) {
        setRe(re);
        fillImZero();
        fft();
        return getAbsUnsafe();
    }

    /**
     * Keeps the given array itself, and its length must equal the length given to the constructor,
     * also after an earlier fft padded this array.
     */
    public void setRe(double[] re) {
        if (dataLength != re.length) {
            throw new IllegalArgumentException("ComplexArray: re of wrong data length");
        }
        this.length = dataLength;
        this.re = re;
    }

    public void fillImZero() {
        Arrays.fill(im, 0.0);
    }
}
