/*
 * Holds a fixed count of hash tables, created empty and refilled from one object stream.
 */
package com.evtelix.soundlab.feature.waveletbased;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class LSHCollection implements Serializable{


    public final LSHash [] hashes;


    public LSHCollection(int nbTables){
        hashes = new LSHash[nbTables];
        for(int i = 0; i < hashes.length; i++){
            hashes[i]=new LSHash();
        }
    }


    /**
     * Reads each table in array order from the same stream, so the stream must hold the tables in
     * that order.
     */
    public void deserialize(ObjectInputStream is) throws IOException, ClassNotFoundException{
        for(LSHash hash : hashes){
            hash.deserialize(is);
        }
    }

}
