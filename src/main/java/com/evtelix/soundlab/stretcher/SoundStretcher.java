/*
 * Time-stretches a sample buffer by laying 40 ms input blocks at output positions scaled by
 * stretchRatio. Before each later block, findOptimalShift picks an offset, and the block's first
 * 10 ms is crossfaded with what getVirtualOutput sees there. That is written output below
 * filledTarget, and otherwise input continuing from endOfFill. When indexing runs past the arrays,
 * saveState keeps the unfinished data and recoverState puts it in front of the next call's input,
 * so calls on one instance must follow the stream in order.
 */
package com.evtelix.soundlab.stretcher;

public class SoundStretcher {
    public int length;
    public double[] output;
    public int endOfFill;
    public int filledTarget;
    public double[] remainingInput;
    public double[] trueInput;
    public double[] remainingOutput;

    public double[] stretch(double[] input, double sampleRate, double stretchRatio) {
        // At 44100 Hz this is 0.04 * 44100 = 1764 samples per block, so input needs at least 3528.
        final int DATA_SIZE = milliToDataSize(40.0, sampleRate);
        if (input.length < DATA_SIZE*2)
            throw new IllegalArgumentException("Too short input.");
        final int SEEK_WINDOW_MICRO = milliToDataSize(5.0, sampleRate);
        final int SEEK_WINDOW_MILLI = milliToDataSize(3.0, sampleRate);
        final int FADING_SIZE_MILLI = milliToDataSize(10.0, sampleRate);

        int inputIndex = 0;
        int outputIndex = 0;

        boolean isUncompleted = false;

        recoverState(stretchRatio, input);

        try {
            while (inputIndex < trueInput.length) {
                // With ratio 1.5 each block copies 2646 input samples to outputIndex = 1.5 *
                // inputIndex, while inputIndex advances by only 1764, so consecutive blocks
                // overlap.
                int currentDataSize = (int) (DATA_SIZE * stretchRatio);
                outputIndex = (int) (inputIndex * stretchRatio);

                if (endOfFill != 0) {
                    int shift = findOptimalShift(inputIndex, outputIndex, SEEK_WINDOW_MILLI, SEEK_WINDOW_MICRO);
                    for (int i = 0; i < shift; ++i)
                        output[outputIndex+i] = getVirtualOutput(trueInput, output, endOfFill, filledTarget, outputIndex+i);

                    int t = 0;
                    for (; t < currentDataSize; ++t) {
                        int onto = outputIndex+shift+t;
                        int from = inputIndex+t;

                        // Linear crossfade: u rises from 0 toward 1, so the first sample is the
                        // previous output and later ones move to the input.
                        if (t < FADING_SIZE_MILLI) {
                            double u = ((double) t) / FADING_SIZE_MILLI;
                            double prev = getVirtualOutput(trueInput, output, endOfFill, filledTarget, onto);
                            output[onto] = (u * trueInput[from] + (1 - u) * prev);
                        }
                        else
                            output[onto] = trueInput[from];
                    }
                    // Records where input and output writing stopped, which getVirtualOutput uses
                    // to extend the output for the next block's search and fade.
                    endOfFill = inputIndex + currentDataSize;
                    filledTarget = outputIndex+shift+t;
                } else {
                    // With endOfFill zero, the block is copied from the start of trueInput with no
                    // search or fade.
                    System.arraycopy(trueInput, 0, output, 0, currentDataSize);
                    endOfFill = currentDataSize;
                    filledTarget = currentDataSize;
                }
                inputIndex += DATA_SIZE;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Ran past the available data: keep the unfinished part for the next call
            System.out.println(":: Saving state...");
            isUncompleted = true;
            saveState(DATA_SIZE, inputIndex, outputIndex);
        }

        if (!isUncompleted) {
            endOfFill = 0;
            remainingInput = null;
            remainingOutput = null;
        }
        // Only the first length samples of output are valid, because the array is sized for the
        // whole input.
        length = filledTarget;
        return output;
    }

    /**
     * Sums squared differences between virtual output and input for each shift below
     * seekWindowMicro. A tie keeps the smaller shift.
     */
    public final int findOptimalShift(int inputIndex, int outputIndex, int seekWindowMicro, int seekWindowMilli) {
        int optimalShift = 0;
        double minDist = Double.MAX_VALUE;
        for (int shift = 0; shift < seekWindowMicro; ++shift) {
            double dist = 0;
            for (int t = 0; t < seekWindowMilli; ++t) {
                double virtual = getVirtualOutput(trueInput, output, endOfFill, filledTarget, outputIndex+t+shift);
                double dst = virtual - trueInput[inputIndex + t];
                dist += dst * dst;
            }
            if (dist < minDist) {
                minDist = dist;
                optimalShift = shift;
            }
        }
        return optimalShift;
    }

    public final void saveState(int dataSize, int inputIndex, int outputIndex) {
        // Steps back whole blocks until inputIndex is no longer past endOfFill, and endOfFill is
        // then rebased to the saved input.
        while (endOfFill < inputIndex) {
            inputIndex -= dataSize;
        }
        remainingInput = new double[trueInput.length - inputIndex];
        System.arraycopy(trueInput, inputIndex, remainingInput, 0, remainingInput.length);
        endOfFill -= inputIndex;

        int remaining = filledTarget - outputIndex;
        if (remaining > 0) {
            remainingOutput = new double[remaining];
            for (int i = 0; i < remaining; ++i)
                remainingOutput[i] = getVirtualOutput(trueInput, output, endOfFill, filledTarget, outputIndex + i);
        }
        // Output past outputIndex now lives in remainingOutput, so this call reports only up to
        // outputIndex.
        filledTarget = outputIndex;
    }

    public final void recoverState(double stretchRatio, double[] input) {
        int inOffset = (remainingInput == null ? 0 : remainingInput.length);
        trueInput = new double[inOffset + input.length];
        if (inOffset != 0)
            System.arraycopy(remainingInput, 0, trueInput, 0, inOffset);
        System.arraycopy(input, 0, trueInput, inOffset, input.length);

        int outOffset = (remainingOutput == null ? 0 : remainingOutput.length);
        // Carried output fills the start of output, so filledTarget begins after it.
        output = new double[(int)(stretchRatio * trueInput.length)];
        if (outOffset != 0)
            System.arraycopy(remainingOutput, 0, output, 0, outOffset);

        filledTarget = outOffset;
    }

    public final double getVirtualOutput(double[] trueInput, double[] output, int endOfFill, int filledTarget, int index) {
        if (index < filledTarget)
            return output[index];
        else
            return trueInput[endOfFill + (index - filledTarget)];
    }

    /**
     * Truncates toward zero: 5 ms at 44100 Hz is 220.5 samples, giving 220.
     */
    public int milliToDataSize(double milli, double sampleRate) {
        return (int) ((milli / 1000.0) * sampleRate);
    }
}
