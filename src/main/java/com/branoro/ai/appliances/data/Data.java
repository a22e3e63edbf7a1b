package com.branoro.ai.appliances.data;

import android.os.Bundle;

/**
 * Define base data that can be bundled as a serializable value.
 */
public abstract class Data implements IData {
    public static final String NAME = Data.class.getSimpleName();
    
    private static final long serialVersionUID = 1482473266669687414L;
    
    /**
     * Bundle the data with key {@code key}
     * @param key 
     * @return bundled data
     */
    public Bundle toBundle(String key) {
        Bundle bundle = new Bundle();
        // The bundle holds this object under key. Once it is serialized, every field of the
        // subclass must be serializable too.
        bundle.putSerializable(key, this);
        return bundle;
    }
}
