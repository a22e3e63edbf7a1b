/*
 * Keeps the process-wide login session, home selection, role, device and version lists as static
 * fields on the Application subclass, and registers process-level receivers at start-up. The
 * constructor records the instance, so static helpers here and in PropertyManager can reach a
 * Context without one being passed in. Callers fill the fields through the setters. init clears
 * the identity and home fields, and logout also drops the session id, posts an unregister notice,
 * turns auto login off and relaunches the main screen. onSaveInstanceState and
 * onRestoreInstanceState copy the session into and out of an activity Bundle, marked by a
 * "sRestore" flag.
 */
package com.branoro.ai.appliances.utility;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.branoro.ai.appliances.common.INotice;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeManager;
import com.branoro.ai.appliances.datas.DataHttpIn;
import com.branoro.ai.appliances.datas.HomeDevice;
import com.branoro.ai.appliances.model.NetworkReceiver;
import com.branoro.ai.appliances.plugin.PluginReceiver;

import java.util.ArrayList;
import java.util.Locale;

public class MideaApplication extends Application {

    private static final String TAG = "MideaApplication";

    public static final String ACTION_PLUGIN_CARD = "com.branoro.ai.appliances.action.PLUGIN_CARD";
    public static final String ACTION_PLUGIN_VIEW = "com.branoro.ai.appliances.action.PLUGIN_VIEW";
    public static final String ACTION_PLUGIN_DATA = "com.branoro.ai.appliances.action.PLUGIN_DATA";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String SIGN_STR = "YOUR_SIGN_SECRET";
    /**
     * Computed once at class load from MD5Encoder.encode32 of APP_KEY, lowercased with the default
     * locale and cut to its first 16 characters. The digest string must be at least 16 characters
     * long, or substring throws and class initialisation fails.
     */
    public static final String DYNAMIC_KEY = MD5Encoder.encode32(MideaApplication.APP_KEY).toLowerCase(Locale.getDefault()).substring(0,16);
    /**
     * The digest string becomes bytes two hex digits at a time, so a 32-digit string gives a
     * 16-byte key.
     */
    public static final byte[] ENC_KEY =Util.hexStringToBytes(MD5Encoder.encode32("YOUR_SIGN_SECRET"));

    /**
     * Values for the INTENT_SIGN extra that returnMain puts on the main-screen intent; logout
     * sends SIGN_LOGOUT.
     */
    public static final int SIGN_NONE = 0;
    public static final int SIGN_LOGOUT = 1;
    public static final String INTENT_SIGN = "sign";

    /**
     * Null until the framework constructs the Application, so static helpers that use it must not
     * run earlier.
     */
    private static Application mApplication;

    /**
     * The framework builds the Application once per process before any other component, so
     * getApplication works even before onCreate runs.
     */
    public MideaApplication() {
        mApplication = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Apps targeting API 24+ get CONNECTIVITY_ACTION only through a receiver registered at run time.
        registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        PluginReceiver.register(this);
    }

    public enum Roles {
        PARENT,
        MEMBER,
    }

    /**
     * A null or empty pkgName reads this app's own manifest. The result is null when the package
     * is not found, when it has no meta-data (metaData is null and the resulting exception is
     * caught), or when the key is absent.
     */
    public static Object getMetaData(String key, String pkgName) {
        String mPkgName;
        Object value = null;
        if (pkgName == null || pkgName.isEmpty()) {
            mPkgName = getApplication().getPackageName();
        } else {
            mPkgName = pkgName;
        }

        try {
            ApplicationInfo info = getApplication().getPackageManager().getApplicationInfo(mPkgName,
                            PackageManager.GET_META_DATA);
            value = info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public static Application getApplication() {
        return mApplication;
    }

    /**
     * Public, so it can be changed directly as well as through setJDAuthResult; it starts as an
     * empty string.
     */
    public static String sJDAuthResult = "";

    public static void setJDAuthResult(String res){
        sJDAuthResult = res;
    }

    public static String getJDAuthResult(){
        return sJDAuthResult;
    }

    /**
     * Replaces the instance the constructor recorded, and every later static helper, including
     * PropertyManager, uses the new one.
     */
    public static void setApplication(Application application) {
        HelperLog.log(TAG, "setApplication", "mApplication:" + mApplication + ", application:" + application);
        mApplication = application;
    }

    /**
     * Resets only the identity fields, home name and home id. Role, default home id, device,
     * update flag, version lists and the session id keep their values.
     */
    public static void init() {
        sUserID = 0;
        sAcount = "";
        sAcountPsw = "";
        sUserName = "";
        sLoginKey = "";
        sDataKey = "";

        sHomeName = "";
        sHomeId = "";
    }

    /**
     * Fields are cleared first, then the session id. Auto login is committed to storage as the
     * string "false" before the main screen starts, so that screen reads the logged-out state.
     */
    public static void logout() {
        init();
        DataHttpIn.sSessionId = "";
        NoticeManager.getInstance().postNotice(new Notice(INotice.MODULE_MODEL, INotice.MODULE_REMOTE, INotice.ID_CHANNEL_PUSH_UNREGISTER));

        PropertyManager.setConfig(PropertyManager.AUTO_LOGIN, "false");
        returnMain(SIGN_LOGOUT);
    }

    /**
     * Returns false and writes nothing for a null bundle. Home name, role, default home id and
     * device are not written, so a restore leaves them at whatever the process holds.
     */
    public static boolean onSaveInstanceState(Bundle savedInstanceState) {
        boolean ret = false;
        if (savedInstanceState != null ) {
            savedInstanceState.putBoolean("sRestore", true);

            //set saved data
            savedInstanceState.putInt("sAcountID", sUserID);
            savedInstanceState.putString("sAcount", sAcount);
            savedInstanceState.putString("sAcountPsw", sAcountPsw);
            savedInstanceState.putString("sUserName", sUserName);
            savedInstanceState.putString("sLoginKey", sLoginKey);
            savedInstanceState.putString("sDataKey", sDataKey);
            savedInstanceState.putString("sSessionId", DataHttpIn.sSessionId);
            savedInstanceState.putString("sHomeId", sHomeId);
            // The raw lists are stored as parcelable lists, so every element must be Parcelable
            // when the bundle is written out.
            savedInstanceState.putParcelableArrayList("mVersionListLocal", sVersionListLocal);
            savedInstanceState.putParcelableArrayList("mVersionListRemote", sVersionListRemote);

            HelperLog.log(TAG, "onSaveInstanceState", 0, "savedInstanceState:" + savedInstanceState.keySet());
            ret = true;
        }
        return ret;
    }

    /**
     * Restores only when the bundle carries sRestore=true, which onSaveInstanceState always sets
     * alongside every other key it writes. A bundle without the flag returns false and leaves the
     * fields as they are.
     */
    public static boolean onRestoreInstanceState(Bundle savedInstanceState) {
        boolean ret = false;
        if (savedInstanceState != null ) {
            boolean isNeedRestore = savedInstanceState.getBoolean("sRestore");
            HelperLog.log(TAG, "onRestoreInstanceState", 0, "sRestore:" + isNeedRestore);
            if (isNeedRestore == true) {
                //get restored data
                HelperLog.log(TAG, "onRestoreInstanceState", 0, "savedInstanceState:" + savedInstanceState.keySet());
                sUserID = savedInstanceState.getInt("sAcountID");
                sAcount = savedInstanceState.getString("sAcount");
                sAcountPsw = savedInstanceState.getString("sAcountPsw");
                sUserName = savedInstanceState.getString("sUserName");
                sLoginKey = savedInstanceState.getString("sLoginKey");
                sDataKey = savedInstanceState.getString("sDataKey");
                DataHttpIn.sSessionId = savedInstanceState.getString("sSessionId");
                sHomeId = savedInstanceState.getString("sHomeId");
                sVersionListLocal = savedInstanceState.getParcelableArrayList("mVersionListLocal");
                sVersionListRemote = savedInstanceState.getParcelableArrayList("mVersionListRemote");

                ret = true;
            }
        }

        return ret;
    }

    /**
     * The pad flag chooses between the pad and the phone main activity. NEW_TASK is needed because
     * the intent starts from the Application context, which has no task of its own. CLEAR_TOP
     * removes any activities above an existing main activity instead of stacking a new copy.
     */
    public static void returnMain(int sign) {
        Intent intent = new Intent();
        intent.putExtra(MideaApplication.INTENT_SIGN, sign);
        if (isPad()) {
            intent.setComponent(new ComponentName("com.branoro.ai.appliances", "com.branoro.ai.appliances.activitys.pad.ActivityPadMain"));
        } else{
            intent.setComponent(new ComponentName("com.branoro.ai.appliances", "com.branoro.ai.appliances.activitys.ActivityMain"));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getApplication().startActivity(intent);
    }

    /**
     * Reads mApplication directly, so it throws NullPointerException if called before the
     * Application is constructed.
     */
    public static ContentResolver getResolver() {
        return mApplication.getContentResolver();
    }

    private static int sUserID = 0;
    private static String sAcount = "";
    private static String sAcountPsw = "";
    private static String sUserName = "";
    private static String sLoginKey = "";
    private static String sDataKey = "";
    /**
     * Starts as null, so IsParent returns false until setAcountRole is called.
     */
    private static Roles sAcountRole;
    private static String sHomeName = "";
    /**
     * Separate from sHomeId: init clears sHomeId but leaves this value alone.
     */
    private static String sDefaultHomdId = "";

    private static HomeDevice mHomeDevice;

    private static Boolean sIsUpdate = false;

    public static int getAcountID() {
        return sUserID;
    }

    public static void setAcountID(final int id) {
        sUserID = id;
    }

    public static String getAcount() {
        return sAcount;
    }

    public static void setAcount(final String name) {
        sAcount = name;
    }

    public static String getAcountPsw() {
        return sAcountPsw;
    }

    public static void setAcountPassword(final String pwd) {
        sAcountPsw = pwd;
    }

    public static String getUserName() {
        return sUserName;
    }

    public static void setUserName(final String name) {
        sUserName = name;
    }

    public static String getLoginKey() {
        return sLoginKey;
    }

    public static void setLoginKey(final String key) {
        sLoginKey = key;
    }

    public static String getDataKey() {
        return sDataKey;
    }

    public static void setDataKey(final String key) {
        sDataKey = key;
    }

    public static Roles getAcountRole() {
        return sAcountRole;
    }

    /**
     * True only when the role is exactly PARENT; a MEMBER role or an unset (null) role gives
     * false.
     */
    public static Boolean IsParent() {
        return MideaApplication.getAcountRole() == MideaApplication.Roles.PARENT ? true
                : false;
    }

    public static void setAcountRole(Roles role) {
        sAcountRole = role;
    }

    public static String getHomeName() {
        return sHomeName;
    }

    public static void setHomeName(final String name) {
        sHomeName = name;
    }

    public static String getDefaultHomeId() {
        return sDefaultHomdId;
    }

    public static void setDefaultHomeId(final String id) {
        sDefaultHomdId = id;
    }

    public static HomeDevice getHomeDevice(){ return mHomeDevice;}

    public static void setHomeDevice(HomeDevice homeDevice){ mHomeDevice = homeDevice; }

    public static void setUpdate(Boolean flag) {
        sIsUpdate = flag;
    }

    public static Boolean getUpdate() {
        return sIsUpdate;
    }

    /**
     * Default ids kept until setParentDBID or setMemberDBID replaces them; init does not reset
     * them.
     */
    private static String sParentDBID = "1001";
    private static String sMemberDBID = "1002";
    private static String sHomeId = "";

    public static String getParentDBID(){
        return sParentDBID;
    }

    public static void setParentDBID(String dbID){
        sParentDBID = dbID;
    }

    public static String getMemberDBID(){
        return sMemberDBID;
    }

    public static void setMemberDBID(String dbID){
        sMemberDBID = dbID;
    }

    public static String getHomeId(){
        return sHomeId;
    }

    /**
     * A null or empty id throws and immediately catches an exception only to print a stack trace
     * showing the caller; the value is still stored afterwards.
     */
    public static void setHomeId(String homeId){
        if (homeId == null || homeId.isEmpty()) {
            try {
                throw new Exception("setHomeId homeId:" + homeId + ",sHomeId:" + sHomeId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sHomeId = homeId;
    }

    /**
     * False by default, so returnMain opens the phone main activity unless setPad(true) was
     * called.
     */
    private static boolean isPad = false;

    public static boolean isPad() {
        return isPad;
    }

    public static void setPad(boolean isPad) {
        MideaApplication.isPad = isPad;
    }

    public static Boolean sIsJDUser = false;
    /**
     * The setters store the caller's list reference, and the save and restore methods move these
     * lists through the Bundle.
     */
    private static ArrayList sVersionListLocal = new ArrayList<> ();
    private static ArrayList sVersionListRemote = new ArrayList<> ();
    /**
     * Public, so it can be set directly as well as through setViaWan.
     */
    public static boolean sViaWan = false;

    public static Boolean getJDLogin(){
        return sIsJDUser;
    }

    public static void setJDLogin(Boolean sIsJDUser) { MideaApplication.sIsJDUser = sIsJDUser; }

    public static Boolean getViaWan() { return sViaWan;}

    public static void setViaWan(Boolean isViaWan) {MideaApplication.sViaWan = isViaWan;}

    public static void setVersionInfoLocal(ArrayList sVersionListLocal) {MideaApplication.sVersionListLocal = sVersionListLocal;}
    public static ArrayList getVersionInfoLocal(){return sVersionListLocal;}

    public static void setVersionInfoRemote(ArrayList sVersionListRemote) {MideaApplication.sVersionListRemote = sVersionListRemote;}
    public static ArrayList getVersionInfoRemote(){return sVersionListRemote;}


}
