package com.branoro.ai.appliances.data;

import java.util.HashMap;

public class DataMap extends HashMap implements IData {
    public DataMap() {
        
    }
    
    public DataMap(DataMap source) {
        // This is a shallow copy, so values are shared with source. A null source makes putAll
        // throw NullPointerException.
        putAll(source);
    }
    
    /**
     * See {@code java.util.HashMap.get(String)}, but instead provides default value if the key's value is null
     * <p>
     * Recommend to access it rather than {@code java.util.HashMap.get(String)}
     * @param key
     * @param defaultValue
     */
    public Object get(String key, Object defaultValue) {
        // A missing key and a key mapped to null both return defaultValue.
        Object value = get(key);
        return value != null ? value : defaultValue;        
    }
    
}
