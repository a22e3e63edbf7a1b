/*
 * Writes through the provider's URIs with a ContentResolver and reads the results back with
 * ContentProxy. Home and device values use keys ending in an index, so one ContentValues can carry
 * several rows. The tests cover an account written twice, homes synced twice with the default
 * swapped, a device stored again under another home, and writes from another thread that follow
 * two rejected writes.
 */
package com.branoro.ai.appliances.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.branoro.ai.appliances.datas.DataDevice;
import com.branoro.ai.appliances.datas.DataHome;
import com.branoro.ai.appliances.utility.ContentProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The URIs the login stores through, read back the way ContentProxy reads them. */
@RunWith(RobolectricTestRunner.class)
public class MideaProviderTest {
    private final ContentResolver mResolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Every key gets the suffix i, so home(1, ...) puts "home_id1"; two calls merged with putAll
     * describe two homes in one update. Unused fields are empty strings and user_id is "7", the id
     * the tests query by.
     */
    private static ContentValues home(int i, String id, String name, String isDefault) {
        ContentValues values = new ContentValues();
        for (String key : new String[] {"home_nickname", "home_number", "home_description", "home_address",
                "home_coordinate", "home_create_time", "home_password"}) {
            values.put(key + i, "");
        }
        values.put("home_id" + i, id);
        values.put("home_name" + i, name);
        values.put("user_id" + i, "7");
        values.put("is_default_home" + i, isDefault);
        return values;
    }

    /**
     * Describes a single device at index 0, with device_type stored as a byte.
     */
    private static ContentValues device(String sn, String name, String homeId) {
        ContentValues values = new ContentValues();
        values.put("device_active0", "1");
        values.put("device_description0", "");
        values.put("device_Id0", "0000100000000001");
        values.put("device_name0", name);
        values.put("device_ssid0", "");
        values.put("protocal_version0", "0");
        values.put("device_type0", (byte) 0xEA);
        values.put("device_sn0", sn);
        values.put("home_Id0", homeId);
        return values;
    }

    @Test
    public void theAccountUpsertKeepsOneRowWithTheLastValues() {
        ContentValues values = new ContentValues();
        values.put("_id", 7);
        values.put("user_mail", "anna@example.com");
        values.put("user_name", "Anna");
        // The same update URI both creates the row with _id 7 and overwrites it, returning 20006
        // each time.
        assertEquals(20006, mResolver.update(TableAcount.URI_TABLE_USER_ACOUNT_UPDATE, values, "_id=?", new String[] {"7"}));
        values.put("user_name", "Anna B");
        assertEquals(20006, mResolver.update(TableAcount.URI_TABLE_USER_ACOUNT_UPDATE, values, "_id=?", new String[] {"7"}));

        assertEquals("Anna B", ContentProxy.queryAcount("anna@example.com").mUserName);
        try (Cursor all = mResolver.query(TableAcount.URI_TABLE_USER_ACOUNT, null, null, null, null)) {
            // After two writes the table holds one row, carrying the last name.
            assertEquals(1, all.getCount());
        }
    }

    @Test
    public void homesSyncedTwiceJoinToTheUserWithTheNewDefaultFirst() {
        ContentValues values = home(0, "101", "Cottage", "true");
        values.putAll(home(1, "102", "Flat", "false"));
        mResolver.update(TableHome.URI_TABLE_HOME_UPDATE, values, null, null);
        values = home(0, "101", "Cottage", "false");
        values.putAll(home(1, "102", "Flat", "true"));
        // The second sync swaps which home is the default.
        mResolver.update(TableHome.URI_TABLE_HOME_UPDATE, values, null, null);

        ArrayList homes = ContentProxy.queryHomes("7");
        // Two homes, not four: the second sync replaced the rows of the first.
        assertEquals(2, homes.size());
        // The home now marked default comes first.
        assertEquals("Flat", ((DataHome) homes.get(0)).mHomeName);
        assertEquals("true", ((DataHome) homes.get(0)).mIsDefault);
    }

    @Test
    public void anApplianceStoredAgainMovesToItsNewHome() {
        mResolver.insert(TableHomeGroupDevice.URI_GET_HOME_GROUP_DEVICE, device("SN1", "Fridge", "101"));
        // The same serial SN1 is stored again under home 102 with a new name.
        mResolver.insert(TableHomeGroupDevice.URI_GET_HOME_GROUP_DEVICE, device("SN1", "Kitchen fridge", "102"));

        // A home left with no devices gives null, not an empty array.
        assertNull(ContentProxy.queryDevices("101"));
        DataDevice[] devices = ContentProxy.queryDevices("102");
        assertEquals(1, devices.length);
        assertEquals("Kitchen fridge", devices[0].mDeivceName);
        assertEquals((byte) 0xEA, devices[0].mDeviceType);
        assertEquals("SN1", devices[0].mSn);
    }

    @Test
    public void aBatchThatFailsHalfwayLeavesTheDatabaseToTheNextWriter() throws Exception {
        // A home whose id is the text "Cottage" is refused, and update returns -1.
        assertEquals(-1, mResolver.update(TableHome.URI_TABLE_HOME_UPDATE, home(0, "Cottage", "Cottage", "true"), null, null));
        ContentValues noType = device("SN1", "Fridge", "101");
        // A null device_type makes the insert below throw NullPointerException.
        noType.putNull("device_type0");
        try {
            mResolver.insert(TableHomeGroupDevice.URI_GET_HOME_GROUP_DEVICE, noType);
            fail();
        } catch (NullPointerException expected) {
        }

        // The next sync writes from another thread, as the model's thread does.
        FutureTask<Void> sync = new FutureTask<>(() -> {
            mResolver.update(TableHome.URI_TABLE_HOME_UPDATE, home(0, "101", "Cottage", "true"), null, null);
            mResolver.insert(TableHomeGroupDevice.URI_GET_HOME_GROUP_DEVICE, device("SN1", "Fridge", "101"));
            return null;
        });
        // The writer is a daemon so a blocked write cannot keep the JVM alive; sync.get waits at
        // most 10 s and throws TimeoutException if the writes do not finish.
        Thread writer = new Thread(sync);
        writer.setDaemon(true);
        writer.start();
        sync.get(10, TimeUnit.SECONDS);

        // Both writes from the other thread landed.
        assertEquals("Cottage", ((DataHome) ContentProxy.queryHomes("7").get(0)).mHomeName);
        assertEquals((byte) 0xEA, ContentProxy.queryDevices("101")[0].mDeviceType);
    }
}
