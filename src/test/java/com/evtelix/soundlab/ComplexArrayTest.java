/*
 * Checks that ComplexArray.realFFT returns the unscaled magnitude spectrum of real samples padded
 * to a power of two, and that setRe rejects arrays of the wrong length.
 */
package com.evtelix.soundlab;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComplexArrayTest {

    @Test
    public void cosineMagnitudePeaksAtItsBin() {
        double[] samples = new double[256];
        for (int i = 0; i < samples.length; ++i)
            samples[i] = Math.cos(2 * Math.PI * 10 * i / samples.length);
        double[] magnitude = new ComplexArray(256).realFFT(samples);
        // A cosine at bin 10 of 256 splits into 256 / 2 = 128 at bin 10 and at its mirror 256 - 10
        // = 246; every other bin, bin 0 included, is zero.
        assertEquals(128, magnitude[10], 1e-9);
        assertEquals(128, magnitude[246], 1e-9);
        assertEquals(0, magnitude[11], 1e-9);
        assertEquals(0, magnitude[0], 1e-9);
    }

    @Test
    public void padsToThePowerOfTwo() {
        double[] samples = new double[600];
        samples[0] = 1;
        ComplexArray array = new ComplexArray(600);
        double[] magnitude = array.realFFT(samples);
        assertEquals(1024, magnitude.length);
        // A single impulse has a flat spectrum over all 1024 bins.
        assertEquals(1, magnitude[1023], 1e-9);

        // The next frame of 600 samples goes through the same instance.
        double[] next = new double[600];
        // Twice the impulse gives 2 in every bin, not 3, so the first frame's data must not carry
        // over into the reused instance.
        next[0] = 2;
        magnitude = array.realFFT(next);
        assertEquals(1024, magnitude.length);
        assertEquals(2, magnitude[1023], 1e-9);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesDataOfTheWrongLength() {
        new ComplexArray(256).setRe(new double[255]);
    }
}
