/*
 * Tests GpsManager's provider fallback and address lookup under Robolectric's LocationManager
 * shadow. A requested update first listens to GPS only. After 5 s of virtual time without a GPS
 * fix it also listens to the network provider, and a network fix then reaches the callback.
 * OneLineGeocoder makes getAddress predictable, and removing updates must drop the listeners of
 * both providers.
 */
package com.branoro.ai.appliances.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GpsManagerTest.OneLineGeocoder.class)
public class GpsManagerTest {

    /** A geocoder whose address of a place is one line: its latitude and longitude. */
    @Implements(Geocoder.class)
    public static class OneLineGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, latitude + "," + longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void withoutAGpsFixNetworkUpdatesJoinAfterFiveSecondsTheirFixHasAnAddressAndBothStopOnRemoval() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // Both providers are enabled, so the absence of a network listener right after the request
        // comes from GpsManager itself.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        final List<Location> fixes = new ArrayList<>();
        GpsManager gps = new GpsManager(app);
        assertTrue(gps.requestUpdateLocation(new GpsManager.LocationCallback() {
            public void onLocationChanged(Location location) {
                fixes.add(location);
            }

            public void onProviderDisabled(String provider) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        }));
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());

        // Only virtual time passes here, and no GPS fix arrives, so after 5000 ms the network
        // listener must be present to receive the fix below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        shadowOf(locationManager).simulateLocation(fix);
        // Idling delivers the simulated fix to the callback before it is counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        // The one fix at 31.5, 121.25 gives the geocoder line "31.5,121.25".
        assertEquals("31.5,121.25", gps.getAddress(fixes.get(0)));

        gps.removeUpdateLocation();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }
}
