/*
 * Holds an audio record's id, file path, suffix and time along with an open InputStream. It can be
 * built from a DataMap, a Cursor row or another DataAudio, and turned back into a DataMap. The
 * stream field is transient, so default Java serialization, as used by the inherited toBundle,
 * carries only id, path, time and suffix, and a deserialized copy has a null stream.
 */
package com.branoro.ai.appliances.data;

import android.database.Cursor;

import com.branoro.ai.appliances.utility.HelperLog;

import java.io.InputStream;

/**
 * Pair up audio to its related file's path.
 */
public class DataAudio extends Data {
    public static final String NAME = DataAudio.class.getSimpleName();
    
    private static final String TAG = NAME;
    
    /**
     * Keys are prefixed with the class name; for example, ID is "DataAudio_Id", so these entries
     * do not collide with DataPicture's "DataPicture_Id" in a shared DataMap.
     */
    public static final String ID = NAME + "_Id";
    
    public static final String AUDIO = NAME + "_Audio";
    
    public static final String TIME = NAME + "_Time";
    
    public static final String SUFFIX = NAME + "_Suffix";
    
    public static final String PATH = NAME + "_Path";
    
    private static final long serialVersionUID = 1552489566235802004L;

    public String mId;    
    
    public String mPath;
    
    public long mTime;
    
    public String mSuffix;
    
    public transient InputStream mAudio;
    
    public DataAudio () {
    }
    
    public DataAudio(String id, String path, String suffix, long time, InputStream audio) {
        mId = id;
        mPath = path;        
        mTime = time;
        mSuffix = suffix;
        
        mAudio = audio;
    }
    
    /**
     * A null map yields null strings, a null stream and time 0; a TIME value that is not a Long
     * makes the cast throw ClassCastException.
     */
    public DataAudio(DataMap map) {
        this(map != null ? (String)map.get(ID, null) : null, 
                map != null ? (String)map.get(PATH, null) : null, 
                map != null ? (String)map.get(SUFFIX, null) : null, 
                map != null ? (Long)map.get(TIME, 0L) : 0L,
                map != null ? (InputStream) map.get(AUDIO, null) : null);    
    }
    
    /**
     * Copies references, so both objects share one InputStream; a null source throws
     * NullPointerException.
     */
    public DataAudio(DataAudio source) {
        this(source.mId, source.mPath, source.mSuffix, source.mTime, source.mAudio);
    }
    
    /**
     * Reads only the first row and moves the caller's cursor there; an empty cursor is logged and
     * leaves the fields null with time 0, and the stream is never set from a cursor.
     */
    public DataAudio (Cursor cursor) {
        if(cursor == null) {
            return;
        }
        
        if(!cursor.moveToFirst()) {
            HelperLog.log(NAME, TAG, 31, "cursor move fail");
        } else {
            mId = cursor.getString(cursor.getColumnIndex("_id"));
            mPath = cursor.getString(cursor.getColumnIndex("Path"));
            mTime = cursor.getLong(cursor.getColumnIndex("Time"));
            mSuffix = cursor.getString(cursor.getColumnIndex("Suffix"));
        }
    }
    
    /**
     * to data map
     * @return
     */
    public DataMap toDataMap () {
        DataMap map = new DataMap();
        map.put(ID, mId);
        map.put(PATH, mPath);
        map.put(SUFFIX, mSuffix);
        // mTime is boxed to a Long here, which matches the (Long) cast in the DataMap constructor,
        // so toDataMap and that constructor round-trip.
        map.put(TIME, mTime);
        map.put(AUDIO, mAudio);
        return map;
    }
    
    @Override
    public final String toString() {
        return new StringBuffer().append("DataPicture")
            .append('<').append("mId").append(':').append(this.mId)
            .append(',').append("mPath").append(':').append(this.mPath)
            .append("mSuffix").append(':').append(this.mSuffix)
            .append("mTime").append(':').append(this.mTime)
            .append("mAudio").append(':').append(this.mAudio)
            .append(super.toString())
            .append('>').toString();
    }
}
