/*
 * Reads account, home and device rows from the app's content provider tables and turns each row
 * into a DataAcount, DataHome or DataDevice object. The no-argument queryAcount and queryHomes
 * build on the login account stored by PropertyManager: that account string is looked up by mail
 * or phone, the account's numeric id selects its homes, and each home id in turn selects its
 * devices through queryDevices. Joined queries name the second table by appending it to the base
 * table URI and put the join condition in the selection string. Most methods signal "not found" or
 * a failed query by returning null or a sentinel rather than throwing.
 */
package com.branoro.ai.appliances.utility;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.branoro.ai.appliances.content.TableAcount;
import com.branoro.ai.appliances.content.TableDevice;
import com.branoro.ai.appliances.content.TableHome;
import com.branoro.ai.appliances.content.TableHomeGroupDevice;
import com.branoro.ai.appliances.content.TableHomeUser;
import com.branoro.ai.appliances.datas.DataAcount;
import com.branoro.ai.appliances.datas.DataDevice;
import com.branoro.ai.appliances.datas.DataHome;

import java.util.ArrayList;

/**
 * Static helpers that read local account, home and device rows through the application's
 * ContentResolver. Every query closes its cursor in a finally block.
 */
public class ContentProxy {

    private static String TAG = "ContentProxy";
    /**
     * Returned by queryCreatorId when no matching home-user row exists or the lookup throws, so
     * callers can test for -1 instead of catching.
     */
    static final int INVALID_CREATOR_ID = -1;

    /***
     * 通过ContentResolver查询当前登录的acount数据.
     *
     * @return 查询到的DataAcount.
     */
    public static DataAcount queryAcount() {

        // The stored login value is a mail address or phone number, not the numeric _id, so the
        // String overload is used to pick the matching column.
        String mAcountID = PropertyManager.getConfig(PropertyManager.LOGIN_ACOUNT);
        return queryAcount(mAcountID);
    }

    /**
     * 根据ID查询本地帐号.
     *
     * @param acountId
     *          帐号索引
     * @return DataAcount
     *
     */

    public static DataAcount queryAcount(int acountId) {

        // Stays null when no row matches or the query throws, so null is the caller's only "not
        // found" signal.
        DataAcount mDataAcount = null;
        Cursor cursor = null;
        ContentResolver resolver = MideaApplication.getResolver();
        String selection= "_id=?";
        // The int id is passed as a bound argument rather than concatenated into the selection, so
        // the provider does the quoting.
        String[] selectionArgs={String.valueOf(acountId)};
        try
        {
            cursor = resolver.query(TableAcount.URI_TABLE_USER_ACOUNT,
                    null, selection, selectionArgs, null);

            // Only the first matching row is read; further rows with the same _id are ignored.
            if (cursor != null && cursor.getCount() > 0){
                cursor.moveToNext();

                mDataAcount = new DataAcount();
                // _id is read as a string and parsed; a non-numeric value throws here and is
                // caught below, leaving the result null.
                mDataAcount.mUserId = Integer.valueOf( cursor.getString(cursor.getColumnIndex("_id")));
                mDataAcount.mUserName = cursor.getString(cursor.getColumnIndex("user_name"));
                mDataAcount.mUserMail = cursor.getString(cursor.getColumnIndex("user_mail"));
                mDataAcount.mUserPhone = cursor.getString(cursor.getColumnIndex("user_phone"));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }

        return mDataAcount;
    }

    public static DataAcount queryAcount(String acountId) {

        DataAcount mDataAcount = null;

        ContentResolver resolver = MideaApplication.getResolver();
        // The column is chosen by the shape of the input: a string that checkMailRegular accepts
        // is matched against user_mail, anything else against user_phone, so a value in neither
        // form simply finds no row.
        boolean isEmail = RegularManager.checkMailRegular(acountId);
        String selection= isEmail ? "user_mail=?" : "user_phone=?";
        String[] selectionArgs={acountId};

        Cursor cursor = null;
        try
        {
            cursor = resolver.query(TableAcount.URI_TABLE_USER_ACOUNT,
                    null, selection, selectionArgs, null);

            if (cursor != null && cursor.getCount() > 0){
                cursor.moveToNext();

                mDataAcount = new DataAcount();
                mDataAcount.mUserId = Integer.valueOf( cursor.getString(cursor.getColumnIndex("_id")));
                mDataAcount.mUserName = cursor.getString(cursor.getColumnIndex("user_name"));
                mDataAcount.mUserMail = cursor.getString(cursor.getColumnIndex("user_mail"));
                mDataAcount.mUserPhone = cursor.getString(cursor.getColumnIndex("user_phone"));
            }
        }
        catch (Exception e)
        {
            // Unlike the int overload, failures are written through HelperLog instead of a stack
            // trace; the result stays null.
            HelperLog.log(TAG,"queryAcount", e.getMessage());
        }
        finally
        {
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return mDataAcount;
    }

    public static ArrayList queryHomes() {
        // Returns null rather than an empty list when no account is logged in, which lets callers
        // tell "no login" apart from "no homes".
        ArrayList mHomeList = null;
        // get login acount id.
        DataAcount mAcount = ContentProxy.queryAcount();
        if (mAcount == null) {
            return mHomeList;
        }

        mHomeList = queryHomes(String.valueOf(mAcount.mUserId));
        return mHomeList;
    }

    public static ArrayList queryHomes(String uid) {
        HelperLog.log(TAG, "getLocalHomeList", "userId=" + uid);
        // Always returns this list, empty when the resolver is missing, no rows match or the query
        // fails before the first home.
        ArrayList mHomeList = new ArrayList<DataHome>();

        ContentResolver resolver = MideaApplication.getApplication().getContentResolver();
        if (resolver != null) {
            Cursor cursor = null;
            String[] selectionArgs = {uid};
            // Appending "Table_Home" to the home-user URI asks the provider for a join, and the
            // selection below supplies the home_id join condition plus the user filter.
            Uri uriHomeUser = Uri.withAppendedPath(TableHomeUser.URI_TABLE_HOME_USER, "Table_Home");
            try {
                cursor = resolver.query(
                        uriHomeUser,
                        null,
                        "Table_Home_User.home_id=Table_Home.home_id AND Table_Home_User.user_id =? ",
                        selectionArgs,
                        null
                );
                if (cursor != null && cursor.getCount() > 0) {
                    HelperLog.log(TAG, "getLocalHomeList", "home count is:" + cursor.getCount());
                    // An exception part way through ends the loop, and the catch below returns
                    // only the homes collected up to that point.
                    while (cursor.moveToNext()) {
                        int homeId = cursor.getInt(cursor.getColumnIndex("home_id"));
                        String homeNumber = cursor.getString(cursor.getColumnIndex("home_number"));
                        String homeName = cursor.getString(cursor.getColumnIndex("home_name"));
                        String homeDiscription = cursor.getString(cursor.getColumnIndex("home_description"));
                        String homeNickName = cursor.getString(cursor.getColumnIndex("home_nickname"));
                        String homeGISLoc = cursor.getString(cursor.getColumnIndex("home_coordinate"));
                        String homePassword = cursor.getString(cursor.getColumnIndex("home_password"));
                        String homeAddess = cursor.getString(cursor.getColumnIndex("home_address"));
                        String homeTime = cursor.getString(cursor.getColumnIndex("home_create_time"));
                        String homeDefault = cursor.getString(cursor.getColumnIndex("is_default_home"));

                        DataHome home = new DataHome(homeId, homeNumber, homeName, homeDiscription, homeNickName, homeGISLoc, homePassword, homeAddess, homeTime);
                        home.mIsDefault = homeDefault;
                        HelperLog.log(TAG, "getLocalHomeList", home.toString());


                        // Runs one extra device query per home, each with its own cursor, while
                        // this home cursor is still open.
                        DataDevice[] devs = queryDevices(String.valueOf(homeId));
                        // mAllDevices is set only when at least one device exists, so a home
                        // without devices keeps whatever default DataHome gives that field.
                        if (devs != null && devs.length > 0) {
                            home.mAllDevices = new ArrayList<DataDevice>();
                            for (int index = 0; index < devs.length; index++) {
                                home.mAllDevices.add(devs[index]);
                            }
                        }

                        // the default home goes first
                        if (homeDefault.equals("true")) {
                            // Inserting at index 0 keeps the default home first; if several rows
                            // are flagged "true", the last one read ends up at the front.
                            mHomeList.add(0, home);
                        } else {
                            mHomeList.add(home);
                        }

                    }
                }
            } catch (Exception e) {
                HelperLog.log(TAG, "getLocalHomeList", e.getMessage());
            } finally {

                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return mHomeList;
    }

    /***
     * 通过ContentResolver查询Home数据.
     *
     * @param homeId
     *          家庭索引
     * @return 查询到的DataHome.
     */
    public static DataHome queryHome(String homeId) {
        // Only id, name and description are filled; the other DataHome fields keep their
        // constructor defaults.
        DataHome mDataHome = null;
        ContentResolver resolver = MideaApplication.getResolver();
        String selection= "home_id=?";
        String[] selectionArgs={homeId};

        Cursor cursor = null;
        try
        {
            cursor = resolver.query(TableHome.URI_TABLE_HOME,
                    null, selection, selectionArgs, null);

            if (cursor != null && cursor.getCount() > 0){
                cursor.moveToNext();
                mDataHome = new DataHome();

                // A non-numeric home_id throws here and is caught below, so the method returns the
                // half-built object created just above instead of null.
                mDataHome.mHomeId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("home_id")));
                mDataHome.mHomeName = cursor.getString(cursor.getColumnIndex("home_name"));
                mDataHome.mHomeDescription = cursor.getString(cursor.getColumnIndex("home_description"));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return mDataHome;
    }

    /***
     * 通过ContentResolver查询Device数据.
     *
     * @param deviceId
     *          设备索引
     * @return 查询到的DataDevice.
     */
    public static DataDevice queryDevice(String deviceId)
    {
        DataDevice mDataDevice = null;

        Cursor cursor = null;
        ContentResolver resolver = MideaApplication.getResolver();
        if(resolver != null){
            String [] deviceIds = { deviceId };
            // The query runs before the try, so an exception from the provider itself reaches the
            // caller, while parse errors inside the loop are logged.
            cursor = resolver.query(TableDevice.URI_TABLE_DEVICE,
                    null, "device_Id=?",deviceIds, null);

            try {
                if (cursor != null && cursor.getCount() > 0)
                {
                    // Every matching row is parsed, but each one replaces the previous result, so
                    // with duplicate device_Id rows the last one read is returned.
                    while (cursor.moveToNext()){
                        String id = cursor.getString(cursor.getColumnIndex("device_Id"));
                        String name = cursor.getString(cursor.getColumnIndex("device_name"));
                        // Byte.valueOf parses decimal text, so a stored type outside -128..127 or
                        // a non-numeric value throws NumberFormatException and the loop stops.
                        byte type = Byte.valueOf(cursor.getString(cursor.getColumnIndex("device_type")));
                        String ssid = cursor.getString(cursor.getColumnIndex("device_ssid"));
                        byte protocol = Byte.valueOf(cursor.getString(cursor.getColumnIndex("protocal_version")));
                        String descrip = cursor.getString(cursor.getColumnIndex("device_description"));
                        String sn = cursor.getString(cursor.getColumnIndex("device_sn"));
                        // Group and home ids are passed as null because this single-table query
                        // does not read the home/group mapping.
                        mDataDevice = new DataDevice(id, name, type, null, null, ssid, protocol, descrip);
                        mDataDevice.mSn = sn;
                    }
                }
            } catch (Exception e) {
                HelperLog.log(TAG, "queryDevice", e.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return mDataDevice;
    }

    static public  DataDevice[] queryDevices(String homeId) {

        ArrayList mDataDevices = new ArrayList<DataDevice>();
        // Stays null when there are no rows, so callers such as queryHomes must test for null as
        // well as for length 0.
        DataDevice[] arr = null;
        Cursor cursor = null;

        ContentResolver resolver =  MideaApplication.getResolver();
        if(resolver != null) {
            //get devices by home id.
            String[] arg = {homeId};

            Uri uri = Uri.withAppendedPath(TableHomeGroupDevice.URI_TABLE_HOME_GROUP_DEVICE, "Table_Device");
            // The appended "Table_Device" path joins the mapping table to the device table; dev_id
            // is matched against Table_Device._id, while the device's own device_Id column is
            // returned as its id.
            cursor = resolver.query(uri,null,
                    "Table_Home_Group_Device.home_Id =? AND Table_Home_Group_Device.dev_id = Table_Device._id",
                    arg, null);

            // This overload has no catch, so a parse failure such as an out-of-range device_type
            // propagates to the caller after the finally closes the cursor.
            try {
                if (cursor != null && cursor.getCount() > 0)
                {
                    while (cursor.moveToNext()) {
                        String deviceId = cursor.getString(cursor.getColumnIndex("device_Id"));
                        String deviceName = cursor.getString(cursor.getColumnIndex("device_name"));
                        byte deviceType = Byte.valueOf(cursor.getString(cursor.getColumnIndex("device_type")));
                        String deviceSSID = cursor.getString(cursor.getColumnIndex("device_ssid"));
                        String groupId = cursor.getString(cursor.getColumnIndex("group_id"));
                        byte protocal = Byte.valueOf(cursor.getString(cursor.getColumnIndex("protocal_version")));
                        String description = cursor.getString(cursor.getColumnIndex("device_description"));
                        String sn = cursor.getString(cursor.getColumnIndex("device_sn"));
                        // The homeId argument is stored on each device as given, while the group
                        // comes from the joined row.
                        DataDevice dataDevice = new DataDevice(deviceId, deviceName, deviceType, groupId, homeId, deviceSSID, protocal, description);
                        dataDevice.mSn = sn;
                        mDataDevices.add(dataDevice);
                    }
                    // ArrayList转换成为 DataDevice[]
                    arr = (DataDevice[]) mDataDevices.toArray(new DataDevice[mDataDevices.size()]);
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

        }
        return arr;
    }

    /***
     * get array of DataDevice by homeId + groupId.
     *
     * @param homeId
     * @param groupId
     * @return
     */
    static public  DataDevice[] queryDevices(String homeId, String groupId) {

        // Same query as the one-argument overload with group_id added to the filter; here a
        // missing resolver returns null at once.
        ArrayList mDataDevices = new ArrayList<DataDevice>();
        DataDevice[] arr = null;
        ContentResolver resolver = MideaApplication.getResolver();

        if (resolver == null) {
            return arr;
        }

        //get devices by home id and group id.
        String[] arg = {homeId, groupId};

        Uri uri = Uri.withAppendedPath(TableHomeGroupDevice.URI_TABLE_HOME_GROUP_DEVICE, "Table_Device");
        Cursor cursor = resolver.query(uri,null,
                "Table_Home_Group_Device.home_Id =? AND Table_Home_Group_Device.group_id =? AND Table_Home_Group_Device.dev_id = Table_Device._id",
                arg, null);
        try {
            if (cursor != null && cursor.getCount() > 0)
            {
                while (cursor.moveToNext())
                {
                    String deviceId = cursor.getString(cursor.getColumnIndex("device_Id"));
                    String deviceName = cursor.getString(cursor.getColumnIndex("device_name"));
                    byte deviceType = Byte.valueOf(cursor.getString(cursor.getColumnIndex("device_type")));
                    String deviceSSID = cursor.getString(cursor.getColumnIndex("device_ssid"));
                    String groupId1 = cursor.getString(cursor.getColumnIndex("group_id"));
                    byte protocal = Byte.valueOf(cursor.getString(cursor.getColumnIndex("protocal_version")));
                    String description = cursor.getString(cursor.getColumnIndex("device_description"));
                    String sn = cursor.getString(cursor.getColumnIndex("device_sn"));

                    DataDevice dataDevice = new DataDevice(deviceId,
                            deviceName,
                            deviceType,
                            groupId1,
                            homeId,
                            deviceSSID,
                            protocal,
                            description);
                    dataDevice.mSn = sn;

                    mDataDevices.add(dataDevice);
                }

                // Only reached when every row parsed; an exception in the loop is logged and
                // leaves arr null, discarding devices already read.
                arr = (DataDevice[]) mDataDevices.toArray(new DataDevice[mDataDevices.size()]);
            }
        } catch (Exception e) {

            HelperLog.log(TAG, "queryDevices", e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Returns the user_id of the first home-user row whose role_id equals getParentDBID, or -1
     * when none matches or the lookup fails.
     */
    static public int queryCreatorId(String homeId) {
        int ret = INVALID_CREATOR_ID;

        ContentResolver contentResolver = MideaApplication.getApplication().getContentResolver();
        // Both values are bound in the order of the ? placeholders: home id first, then the role
        // id.
        String[] selectionArgs = {homeId, MideaApplication.getParentDBID()};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(
                    TableHomeUser.URI_TABLE_HOME_USER,
                    null,
                    "home_id=? AND role_id=?",
                    selectionArgs,
                    null
            );

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    // A non-numeric user_id throws and is caught below, leaving the result at
                    // INVALID_CREATOR_ID.
                    ret = Integer.valueOf(cursor.getString(cursor.getColumnIndex("user_id")));
                }
            }

        } catch (Exception e) {
            HelperLog.log(TAG, "getCreatorId", e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return ret;
    }

}
