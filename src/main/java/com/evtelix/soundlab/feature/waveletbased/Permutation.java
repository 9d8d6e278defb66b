/*
 * Builds one row of shuffled feature indices per hash table, each row a permutation of 0 to
 * nbFeaturesKept minus one.
 */
package com.evtelix.soundlab.feature.waveletbased;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class Permutation {
    public final int[][] randomSequence;

    public Permutation(int nbLSHs, int nbFeaturesKept) {
        randomSequence = new int[nbLSHs][nbFeaturesKept];
        List<Integer> mList = new ArrayList<Integer>();
        for(int i = 0 ; i < nbFeaturesKept; i++){
            mList.add(i);
        }
        Random random;
        for(int i = 0 ; i < nbLSHs ; i++){
            // fixed seed keeps the permutations reproducible; the list keeps its previous order between rows
            random = new Random(1812318);
            // Reusing the seed repeats the same swap sequence, so each row is the previous row
            // rearranged by one fixed permutation.
            Collections.shuffle(mList, random);
            for(int j = 0 ; j< nbFeaturesKept ; j++){
                randomSequence[i][j] = mList.get(j);
            }
        }
    }

}
