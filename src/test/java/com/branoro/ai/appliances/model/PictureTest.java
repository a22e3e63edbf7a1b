/*
 * Tests the picture records that Picture writes through the content provider and that DataPicture
 * reads back. Picture also writes the image files. read() queries by account id and builds a
 * DataPicture from the cursor. The last test makes the database look like version 6 without the
 * picture table and checks that reopening the provider gives an insertable table again.
 */
package com.branoro.ai.appliances.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.branoro.ai.appliances.content.MideaProvider;
import com.branoro.ai.appliances.content.TablePicture;
import com.branoro.ai.appliances.data.DataPicture;
import com.branoro.ai.appliances.utility.MideaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {

	/**
	 * The cursor is closed in finally, so it is released even when the DataPicture constructor
	 * throws.
	 */
	private static DataPicture read(String acount) {
		Cursor cursor = MideaApplication.getResolver().query(
				Uri.withAppendedPath(TablePicture.URI_ACOUNT, acount), null, null, null, null);
		try {
			return new DataPicture(cursor);
		} finally {
			cursor.close();
		}
	}

	@Test
	public void pictureRowWrittenThroughPictureReadsBackThroughDataPicture() throws Exception {
		String brief = Picture.getBriefPath("12", Picture.PNG);
		new File(brief).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(brief);
		// A real 4x4 PNG is written at the brief path so that DataPicture has a file to load its
		// drawable from.
		assertTrue(Picture.writeBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), Picture.PNG, out));
		out.close();

		assertNotNull(Picture.insert("12", brief, Picture.PNG));
		// After the update, the row read back keeps the brief path from the insert, while its
		// suffix becomes JPG.
		assertEquals(1, Picture.update("12", Picture.getDetailPath("12", Picture.JPG), Picture.JPG));

		DataPicture picture = read("12");
		assertEquals("12", picture.mId);
		assertEquals(brief, picture.mPath);
		assertEquals(Picture.JPG, picture.mSuffix);
		assertNotNull(picture.mDrawable);
	}

	@Test
	public void aBitmapDrawableIsWrittenToItsFileAndTheWriteSaysSo() {
		String detail = Picture.getDetailPath("12", Picture.PNG);
		new File(detail).getParentFile().mkdirs();
		assertTrue(Picture.writePicture(detail, Picture.PNG, new BitmapDrawable(MideaApplication.getApplication().getResources(),
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))));
		// Decoding the written file and finding width 4 shows that writePicture wrote the
		// drawable's bitmap and not just an empty file.
		assertEquals(4, BitmapFactory.decodeFile(detail).getWidth());
	}

	@Test
	public void databaseOfVersionSixGainsThePictureTable() {
		// No row exists yet, so the read gives a null id.
		assertNull(read("12").mId);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(MideaApplication.getApplication()
				.getDatabasePath("Midea.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("DROP TABLE MideaPicture");
		db.setVersion(6);
		db.close();
		// Setting up the provider again reopens the database, now at version 6 and without
		// MideaPicture. The insert succeeding shows the table exists again.
		Robolectric.setupContentProvider(MideaProvider.class, "com.branoro.ai.appliances");

		assertNotNull(Picture.insert("12", "/brief/12.png", Picture.PNG));
	}
}
