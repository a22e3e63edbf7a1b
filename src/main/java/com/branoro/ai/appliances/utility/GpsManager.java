/*
 * Wraps the system LocationManager to start and stop location updates and pass them on to a
 * caller's LocationCallback. Each request creates a LocationTask that stores its settings,
 * registers its own listener and adds itself to the shared mTasks list; removeUpdateLocation walks
 * that list to unregister everything and cancel pending work. A GPS request made through the
 * callback-only or time-and-distance overloads also arms a fallback: if no fix arrives and GPS is
 * not disabled within five seconds, the same listener is registered on the network provider. The
 * class also offers reverse geocoding, last-known fixes and a Criteria object that the setters
 * configure.
 */
package com.branoro.ai.appliances.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class GpsManager {
    public final String TAG = GpsManager.class.getSimpleName();

    LocationManager mLocationManger;

    /**
     * Built in the constructor with coarse accuracy and bearing required; the setters below change
     * it and getCriteria returns it.
     */
    private Criteria mCriteria;

    private Context mContext;

    /**
     * The tasks started through this manager, whose updates removeUpdateLocation stops.
     */
    private ArrayList<LocationTask> mTasks = new ArrayList<LocationTask>();

    /**
     * Default update interval in milliseconds, used by the overloads that take no timing
     * arguments.
     */
    private final long MIN_TIME = 4000;

    /**
     * Default minimum movement in meters between updates, used by the same overloads.
     */
    private final float MIN_DISTANCE = 5;

    /**
     * One registration, holding its own timing, callback, listener and fallback runnable, so that
     * several requests can run at once and each can be removed through its own listener.
     */
    class LocationTask {

        /**
         * Delay in milliseconds before a task with mChange set moves its listener onto the network
         * provider.
         */
        private final int TIMEOUT_LOCATION = 5000;

        long mMinTime;

        float mMinDistance;

        /**
         * When true, requestUpdateLocation schedules the network fallback; the constructor always
         * overwrites this initial value.
         */
        private boolean mChange = true;

        public LocationTask(boolean input) {
            mChange = input;
        }

        LocationCallback mCallback;

        /**
         * Created without a looper argument, so it binds to the looper of the thread that
         * constructs the task, and the fallback runnable runs on that thread.
         */
        Handler mHandler = new Handler();

        /**
         * Reuses the stored interval, the stored distance and the same listener, so after the
         * switch, updates from the network provider reach the same callback.
         */
        Runnable mRunnable = new Runnable() {

            @Override
            public void run() {
                mLocationManger.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, mMinTime, mMinDistance,
                        mLocationListener);
            }
        };

        /**
         * 注册LocationUpdate获取信息（用于实时跟踪Location）
         * 
         * @param provider
         * @param minTime
         * @param minDistance
         */
        public void requestUpdateLocation(String provider, long minTime,
                float minDistance, LocationCallback callback) {
            // The settings are stored first because the fallback runnable reads them later.
            mMinTime = minTime;
            mMinDistance = minDistance;
            mCallback = callback;

            // Listing the task lets removeUpdateLocation later unregister this listener and cancel
            // its fallback.
            mTasks.add(this);
            mLocationManger.requestLocationUpdates(provider, mMinTime,
                    mMinDistance, mLocationListener);
            if (mChange) {
                // 超时后改用网络定位
                mHandler.postDelayed(mRunnable, TIMEOUT_LOCATION);
            }
        }

        /**
         * 监听GPS 信息变化
         */
        LocationListener mLocationListener = new LocationListener() {

            @Override
            public void onStatusChanged(String provider, int status,
                    Bundle extras) {

                if (mCallback != null) {
                    mCallback.onStatusChanged(provider, status, extras);
                }
            }

            @Override
            public void onProviderEnabled(String provider) {

                if (mCallback != null) {
                    mCallback.onProviderEnabled(provider);
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                // Losing the provider cancels a fallback that is still pending; a fallback that
                // has already run is not undone.
                mHandler.removeCallbacks(mRunnable);
                if (mCallback != null) {
                    mCallback.onProviderDisabled(provider);
                }
            }

            /**
             * 定位信息发生改变时调用的方法
             */
            @Override
            public void onLocationChanged(Location location) {
                // A fix that arrives within the five seconds cancels the pending switch, so a
                // responsive provider is kept; for tasks without a fallback this removal does
                // nothing.
                mHandler.removeCallbacks(mRunnable);
                if (mCallback != null) {
                    mCallback.onLocationChanged(location);
                }
            }
        };

    };

    public GpsManager(Context context) {
        mContext = context;
        mLocationManger = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        // 取得地理資訊 策畧物件
        mCriteria = new Criteria();

        mCriteria.setBearingRequired(true); // 需要方向信息
        mCriteria.setAccuracy(Criteria.ACCURACY_COARSE); // 允许较低准度
    }

    public void controlGps(Activity activity) {

        Intent intent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens the system location settings screen with request code 0, so the outcome arrives in
        // that activity's onActivityResult with code 0.
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Asks the Geocoder for up to three matches but uses only the first address line of the first
     * match; no match, a match without lines, or any exception (for example when no geocoding
     * service is reachable) yields an empty string.
     */
    public String getAddress(Location location) {
        StringBuilder builder = new StringBuilder();

        try {
            Geocoder geocoder = new Geocoder(mContext);
            List<Address> adds = geocoder.getFromLocation(location.getLatitude(),
                    location.getLongitude(), 3);

            if (adds.size() > 0) {
                // 按照经纬度确定地址
                Address address = adds.get(0);
                if (address != null && address.getMaxAddressLineIndex() >= 0) {
                    builder.append(address.getAddressLine(0));

                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    public Criteria getCriteria() {
        return mCriteria;
    }

    /**
     * 获取上次定位信息
     * 
     * @return
     */
    public Location getLastLocation() {
        return mLocationManger.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public Location getLastLocation(boolean gpsOrNet) {
        // true reads the cached GPS fix and false the network one; either may be null when that
        // provider has no cached fix.
        return mLocationManger.getLastKnownLocation(gpsOrNet ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER);
    }

    /**
     * GPS是否开启
     * 
     * @return
     */
    public boolean isOpen() {
        // Reports only whether the GPS provider is enabled in settings, not whether it has a fix.
        return mLocationManger.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 使用GPS获取定位信息
     * 
     * @param minTime 更新周期
     * @param minDistance 更新距离
     * @param callback
     * @return
     */
    public boolean requestUpdateLocation(long minTime, float minDistance,
            LocationCallback callback) {
        boolean isOpen = isOpen();
        if (!isOpen) {
            return false;
        }

        // When GPS is off this returns false without registering. Otherwise it starts a task with
        // the 5 s network fallback.
        new LocationTask(true).requestUpdateLocation(LocationManager.GPS_PROVIDER, minTime, minDistance,
                callback);

        return true;
    }

    public boolean requestUpdateLocation(LocationCallback callback) {
        // With the defaults, a GPS request updates at most every 4000 ms and after 5 m of
        // movement, and the network fallback is armed.
        return requestUpdateLocation(MIN_TIME, MIN_DISTANCE, callback);
    }

    /**
     * 使用GPS or 网络 获取定位信息
     * 
     * @param isGps
     * @param minTime 更新周期
     * @param minDistance 更新距离
     * @param callback
     * @return
     */
    public boolean requestUpdateLocation(boolean isGps, long minTime,
            float minDistance, LocationCallback callback) {
        // Only a GPS request checks that GPS is enabled; a network request registers regardless.
        if (isGps && !isOpen()) {
            return false;
        }

        // Passing false schedules no fallback, so the chosen provider is used for the whole life
        // of the task.
        new LocationTask(false).requestUpdateLocation(
                isGps ? LocationManager.GPS_PROVIDER
                        : LocationManager.NETWORK_PROVIDER, minTime, minDistance,
                callback);

        return true;
    }

    public boolean requestUpdateLocation(boolean isGps, LocationCallback callback) {
        return requestUpdateLocation(isGps, MIN_TIME, MIN_DISTANCE, callback);
    }

    /**
     * Stops the updates and the pending network fallback of every task started here.
     */
    public void removeUpdateLocation() {
        // Each pending fallback is cancelled first so it cannot re-register a listener after that
        // listener has been removed.
        for (LocationTask task : mTasks) {
            task.mHandler.removeCallbacks(task.mRunnable);
            mLocationManger.removeUpdates(task.mLocationListener);
        }
        mTasks.clear();
    }

    public void setAccuracy(int accuracy) {
        // mCriteria is set in the constructor; this guard recreates it only if it has become null.
        if (mCriteria == null) {
            mCriteria = new Criteria();
        }
        mCriteria.setAccuracy(accuracy);
    }

    public void setAltitudeRequired(boolean altRequired) {
        if (mCriteria == null) {
            mCriteria = new Criteria();
        }
        mCriteria.setAltitudeRequired(altRequired);
    }

    public void setBearingRequired(boolean bearRequired) {
        if (mCriteria == null) {
            mCriteria = new Criteria();
        }
        mCriteria.setBearingRequired(bearRequired);
    }

    public void setCostAllowed(boolean costAllowed) {
        if (mCriteria == null) {
            mCriteria = new Criteria();
        }
        mCriteria.setCostAllowed(costAllowed);
    }

    /**
     * Overwrites all six criteria at once, replacing the coarse-accuracy and bearing defaults set
     * in the constructor.
     */
    public void setCriteria(int accuracy, boolean speedRequired,
            boolean costAllowed, boolean bearingRequired, boolean altRequired,
            int powerRequirement) {
        if (mCriteria == null) {
            mCriteria = new Criteria();
        }
        mCriteria.setAccuracy(accuracy);
        mCriteria.setSpeedRequired(speedRequired);
        mCriteria.setCostAllowed(costAllowed);
        mCriteria.setBearingRequired(bearingRequired);
        mCriteria.setAltitudeRequired(altRequired);
        mCriteria.setPowerRequirement(powerRequirement);
    }

    public void setPowerRequirement(int level) {
        if (mCriteria == null) {
            mCriteria = new Criteria();
        }
        mCriteria.setPowerRequirement(level);
    }

    public void setSpeedRequired(boolean speedRequired) {
        if (mCriteria == null) {
            mCriteria = new Criteria();
        }
        mCriteria.setSpeedRequired(speedRequired);
    }

    /**
     * Receives the task listener's events one for one; after a fallback, onLocationChanged may
     * deliver fixes from either provider.
     */
    public interface LocationCallback {

        /**
         * 定位信息发生改变
         * 
         * @param location
         */
        public void onLocationChanged(Location location);

        /**
         * 当GPS关闭时回调
         * 
         * @param provider
         */
        public void onProviderDisabled(String provider);

        /**
         * 当GPS打开时回调
         * 
         * @param provider
         */
        public void onProviderEnabled(String provider);

        /**
         * GPS状态变化时回调
         * 
         * @param provider
         * @param status
         * @param extras
         */
        public void onStatusChanged(String provider, int status, Bundle extras);
    }

}
