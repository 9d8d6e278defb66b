/*
 * Checks that each row of Permutation(4, 20) holds exactly the values 0 to 19, and that a second
 * instance builds the same rows.
 */
package com.evtelix.soundlab.feature.waveletbased;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.util.BitSet;

import org.junit.Test;

public class PermutationTest {

    @Test
    public void rowsArePermutationsAndReproducible() {
        int[][] rows = new Permutation(4, 20).randomSequence;
        for (int[] row : rows) {
            BitSet seen = new BitSet();
            for (int value : row)
                seen.set(value);
            assertTrue(seen.cardinality() == 20 && seen.length() == 20);
        }
        assertArrayEquals(rows, new Permutation(4, 20).randomSequence);
    }
}
