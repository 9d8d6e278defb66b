/*
 * Writes a stream by hand for LSHCollection.deserialize and checks each table's map from hash key
 * to file list. The tables come one after another, each as an entry count followed by that many
 * pairs of an Integer key and an ArrayList of names, so the reader must take exactly the counted
 * pairs before it moves on to the next table.
 */
package com.evtelix.soundlab.feature.waveletbased;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LSHCollectionTest {

    @Test
    public void readsEachTableAndLooksEntriesUp() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // Table 0 holds two entries, table 1 one.
        out.writeObject(2);
        // Table 0 holds keys 5 and 9, each followed by its list.
        out.writeObject(5);
        out.writeObject(new ArrayList<>(Arrays.asList("a.wav", "b.wav")));
        out.writeObject(9);
        out.writeObject(new ArrayList<>(Arrays.asList("c.wav")));
        // Table 1 begins here with one entry; its key 5 must stay apart from table 0's key 5.
        out.writeObject(1);
        out.writeObject(5);
        out.writeObject(new ArrayList<>(Arrays.asList("d.wav")));
        out.close();

        LSHCollection collection = new LSHCollection(2);
        collection.deserialize(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));

        assertEquals(Arrays.asList("a.wav", "b.wav"), collection.hashes[0].get(5));
        assertEquals(Arrays.asList("c.wav"), collection.hashes[0].get(9));
        assertEquals(Arrays.asList("d.wav"), collection.hashes[1].get(5));
        // Key 9 appears only in table 0.
        assertNull(collection.hashes[1].get(9));
    }
}
