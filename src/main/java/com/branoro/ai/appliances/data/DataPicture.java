/*
 * Holds a picture's id, file path, suffix and decoded Drawable. The Drawable can be built from a
 * file path, a stream or a cursor row, and the object converts to and from a DataMap. Because a
 * Drawable is not Serializable, readObject and writeObject replace default serialization: they
 * write the three strings and then hand the image to Picture helpers, keeping the same order on
 * both sides.
 */
package com.branoro.ai.appliances.data;

import android.database.Cursor;
import android.graphics.drawable.Drawable;

import com.branoro.ai.appliances.model.Picture;
import com.branoro.ai.appliances.utility.HelperLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Pair up picture to its related file's path.
 */
public class DataPicture extends Data {
    public static final String NAME = DataPicture.class.getSimpleName();
    
    private static final String TAG = NAME;
    
    public static final String ID = NAME + "_Id";
    
    public static final String DRAWABLE= NAME + "_Drawable";
    
    public static final String PATH= NAME + "_Path";
    
    public static final String SUFFIX = NAME + "_Suffix";
    
    private static final long serialVersionUID = 1552489566235802004L;

    public String mId;    
    
    public String mPath;
    
    public String mSuffix;
    
    public Drawable mDrawable;
    
    public DataPicture () {
    }
    
    public DataPicture(String id) {
        mId = id;
    }

    public DataPicture(String id, String path, String suffix, Drawable drawable) {
        mId = id;
        mPath = path;        
        mSuffix = suffix;
        
        mDrawable = drawable;
    }
    
    public DataPicture(String id, String path, String suffix) {
        // The path passes through dealPath before decoding, so the drawable may come from a
        // rebuilt path; a null path reaches createFromPath unchanged.
        this(id, path, suffix, Drawable.createFromPath(dealPath(id, path, suffix)));
    }
    
    public DataPicture(String id, String path, String suffix, InputStream ins) {
        // Here path only names the stream source for createFromStream, and it is stored as mPath
        // without going through dealPath.
        this(id, path, suffix, Drawable.createFromStream(ins, path));
    }
    
    /**
     * Keep a path containing both id and suffix, drop one containing only one of them,
     * otherwise build the file path from the parts.
     */
    private static String dealPath(String id, String path, String suffix) {
        // With id "12" and suffix ".png": "/pics/12.png" contains both and is kept; "/pics/12"
        // contains only the id and becomes null; "/pics" contains neither and becomes
        // Picture.getFilePath("12", "/pics", ".png"). A non-null path with a null id or suffix
        // makes String.contains throw NullPointerException.
        if(path != null) {
            if(path.contains(id) && path.contains(suffix)) {
                // path is kept as it is
            } else if (path.contains(id) || path.contains(suffix)) {
                path = null;
            } else {
                path = Picture.getFilePath(id, path, suffix);
            }
        }
        return path;
    }
    
    /**
     * A null map gives all-null fields; no file is decoded here, because the drawable is taken
     * straight from the map.
     */
    public DataPicture(DataMap map) {
        this(map != null ? (String)map.get(ID, null) : null, 
                map != null ? (String)map.get(PATH, null) : null, 
                map != null ? (String)map.get(SUFFIX, null) : null, 
                map != null ? (Drawable) map.get(DRAWABLE, null) : null);    
    }
    
    public DataPicture(DataPicture source) {
        // Shares the same Drawable instance with the source object.
        this(source.mId, source.mPath, source.mSuffix, source.mDrawable);
    }
    
    /**
     * Reads only the first row, taking the path from the "Brief" column and decoding the drawable
     * only when that path is non-null; an empty cursor is logged and leaves every field null.
     */
    public DataPicture (Cursor cursor) {
        if(cursor == null) {
            return;
        }
        
        if(!cursor.moveToFirst()) {
            HelperLog.log(NAME, TAG, 31, "cursor move fail");
        } else {
            mId = cursor.getString(cursor.getColumnIndex("_id"));
            mPath= cursor.getString(cursor.getColumnIndex("Brief"));
            mSuffix = cursor.getString(cursor.getColumnIndex("Suffix"));
            
            if(mPath != null) {
                mDrawable = Drawable.createFromPath(mPath);
            }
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
        map.put(DRAWABLE, mDrawable);
        map.put(SUFFIX, mSuffix);
        return map;
    }
    
    private void readObject(ObjectInputStream s)    
            throws IOException, ClassNotFoundException { 
        // Values must be read in the exact order writeObject writes them: id, path, suffix, then
        // the drawable.
        mId = (String) s.readObject();
        mPath = (String) s.readObject();
        mSuffix = (String) s.readObject();
        
        mDrawable = Picture.readDrawable(s);
        
        HelperLog.log(NAME, "readObject", "in:" + s + toString());
    } 
    
    private void writeObject(ObjectOutputStream s)
            throws IOException {
        // defaultWriteObject is not called, so only these four values are written; any new field
        // is lost in serialization unless it is added here and in readObject.
        s.writeObject(mId);
        s.writeObject(mPath);
        s.writeObject(mSuffix);
        
        Picture.writeDrawable(mDrawable, mSuffix, s);
        
        HelperLog.log(NAME, "writeObject", "out:" + s);
    } 
    
    @Override
    public final String toString() {
    	return new StringBuffer()
    		.append(NAME)
            .append('<').append("mId").append(':').append(this.mId)
            .append(',').append("mPath").append(':').append(this.mPath)
            .append(',').append("mDrawable").append(':').append(this.mDrawable)
            .append(',').append("mSuffix").append(':').append(this.mSuffix)
            .append(super.toString())
            .append('>').toString();
    }
    
}
