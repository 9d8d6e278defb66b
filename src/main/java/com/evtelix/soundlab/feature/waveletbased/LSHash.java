package com.evtelix.soundlab.feature.waveletbased;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LSHash implements Serializable {

    private final Map<Integer, List<String>> hash;

    public LSHash(){
        hash = new HashMap<Integer, List<String>>();
    }

    /**
     * Get the entries stored under the given index, or null if there are none
     */
    public List<String> get(int index){
        return (hash.containsKey(index)) ? hash.get(index) : null;
    }

    /**
     * Deserialization: reads the entry count, then each key followed by its list
     */
    public void deserialize(ObjectInputStream is) throws IOException, ClassNotFoundException{
        hash.clear();
        int size = (int) is.readObject();
        for(int i = 0 ; i < size ; i++){
            Integer key = (int) is.readObject();
            List<String> value = (List<String>) is.readObject();
            hash.put(key, value);
        }
    }

}
