/*
 * Handles picture files and their rows. It builds brief and detail paths under the picture
 * directory, maps a suffix to a compression format, converts between Bitmap and Drawable, and
 * writes pictures out. It also records a file name and suffix for an account through the content
 * resolver. Writing goes from writePicture or writeDrawable through toBitmap to writeBitmap, which
 * looks the format up in sSuffixMap, so only suffixes in that map give a format. insert stores the
 * brief name and update stores the detail name, both on the row for the same account.
 */
package com.branoro.ai.appliances.model;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.BaseColumns;

import com.branoro.ai.appliances.content.TablePicture;
import com.branoro.ai.appliances.utility.MideaApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class Picture extends FileBase implements IPicture {

	public static final int QUALITY_100 = 100;
	/**
	 * The keys are the lower-case suffixes from IPicture, and "jpg" and "jpeg" both map to JPEG;
	 * any other key, including "PNG", gets null.
	 */
	public static HashMap sSuffixMap;
	
	static {
		
		sSuffixMap = new HashMap();
		sSuffixMap.put(PNG, 	CompressFormat.PNG);
		sSuffixMap.put(JPG, 	CompressFormat.JPEG);
		sSuffixMap.put(JPEG, 	CompressFormat.JPEG);
	}
	
	/**
	 * to get the picture file path
	 * @param name	file name;
	 * @param suffix file suffix;
	 * @return the picture file absolute path;
	 */
	public static String getBriefPath(String name, String suffix) {
		
		// The directory is PIC_DIR plus "Brief/", and getFilePath then adds a slash, the name, a
		// point and the suffix.
		return getFilePath(name, PIC_DIR + BRIEF, suffix);
	}
	
	public static String getDetailPath(String name, String suffix) {
		
		return getFilePath(name, PIC_DIR + DETAIL, suffix);
	}

	public static CompressFormat getFormat(String suffix) {
		
		// Returns null for a suffix that is not in the map.
		return (CompressFormat) sSuffixMap.get(suffix);
	}
	
	public static Uri insert(String acount, String brief, String suffix) {
		
		// The account is appended to the account URI path and is also put as _id.
		Uri acountURI = Uri.withAppendedPath(TablePicture.URI_ACOUNT, acount);
		ContentValues contents = new ContentValues();
		contents.put(BaseColumns._ID, acount);
		contents.put("Brief", brief);
		contents.put("Suffix", suffix);		
		return MideaApplication.getResolver().insert(acountURI, contents);
	}
	
	public static Bitmap readBitmap(InputStream source) {
		
		return BitmapFactory.decodeStream(source);
	}
	
	public static Drawable readDrawable(InputStream source) {
		
		return toDrawable(readBitmap(source));
	}
	
	public static Bitmap toBitmap(Drawable source) {
		
		if (null == source) 
			return null;
		
		// The size is the drawable's intrinsic size; a drawable without one reports -1, and
		// createBitmap throws for sizes under 1. Non-opaque drawables get ARGB_8888 so that alpha
		// is kept, and opaque ones use RGB_565.
		Bitmap bitmap = Bitmap.createBitmap(source.getIntrinsicWidth(), source.getIntrinsicHeight(), 
				source.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);		
		Canvas canvas = new Canvas(bitmap);
		// The bounds are set before drawing so the whole drawable fills the new bitmap.
		source.setBounds(0, 0, source.getIntrinsicWidth(), source.getIntrinsicHeight());		
		source.draw(canvas);
		return bitmap;
	}
	
	public static Drawable toDrawable(Bitmap source) {
		
		return null == source ? null : new BitmapDrawable(
				MideaApplication.getApplication().getResources(), source);
	}
	
	public static int update(String acount, String detail, String suffix) {
		
		Uri acountURI = Uri.withAppendedPath(TablePicture.URI_ACOUNT, acount);
		ContentValues contents = new ContentValues();
		contents.put(BaseColumns._ID, acount);
		contents.put("Detail", detail);
		contents.put("Suffix", suffix);		
		// Replaces Detail and Suffix on the account's row and returns the number of rows updated.
		return MideaApplication.getResolver().update(acountURI, contents, null, null);
	}
	
	public static boolean writeBitmap(Bitmap source, String suffix, OutputStream outputStream) {
		
		// Quality is always 100, and the format comes from the suffix map.
		return source.compress((CompressFormat) sSuffixMap.get(suffix), QUALITY_100, outputStream);
	}
	
	public static boolean writeDrawable(Drawable source, String suffix, OutputStream outputStream) {
		
		// Any null argument gives false before any conversion happens.
		return source == null || suffix == null || outputStream == null ? false : 
			writeBitmap(Picture.toBitmap(source), suffix, outputStream);
	}
	
	public static boolean writePicture(String destFile, String type, Drawable picture) {
		
		// Even a BitmapDrawable is redrawn into a new bitmap through toBitmap.
		if (picture instanceof BitmapDrawable) {
			
			try {
				
				File file = new File(destFile);
				FileOutputStream output = new FileOutputStream(file);
				// The nested finally closes the stream whether compress returns or throws.
				try {
					return writeBitmap(Picture.toBitmap(picture), type, output);
				} finally {
					// An IOException from close also reaches the catch below, so a written file
					// can still give false.
					output.close();
				}
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
		// Any other drawable, or a file that cannot be written, gives false.
		return false;
	}
}
