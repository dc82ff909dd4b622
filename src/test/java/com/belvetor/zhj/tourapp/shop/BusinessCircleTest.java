/*
 * Tests the business circle map screen. openCircle starts it with an area id, city 1 and that
 * city's name. The map view's children are the ground plus one child for each marker. The first
 * test feeds a GPS fix, waits for the first place, switches category with rb1 and taps a marker.
 * It then follows the marker to the detail page and its navigation dialog. The second test grants
 * location permission and sets a last known fix, then checks that the screen hands location data
 * to the BaiduMap.
 */
package com.belvetor.zhj.tourapp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.BusinessCircleActivity;
import com.belvetor.zhj.tourapp.activity.BusinessCircleDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class BusinessCircleTest extends AppTest {

    private static BusinessCircleActivity openCircle(int areaId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessCircleActivity.class);
        intent.putExtra("areaId", areaId).putExtra("cityId", 1).putExtra("cityName", "北京");
        return open(BusinessCircleActivity.class, intent);
    }

    private static String title(BusinessCircleActivity a) {
        return ((TextView) a.findViewById(R.id.tv_team_title)).getText().toString();
    }

    @Test
    public void listsPlacesOfCityAndAreaAndOpensDetail() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER); // the first fix comes after the app started
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        // The fix goes through the shadow LocationManager, and the main looper is idled so
        // listeners receive it before the screen opens.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        final BusinessCircleActivity a = openCircle(8);
        final ViewGroup map = (ViewGroup) a.findViewById(R.id.bmapView);
        // Both the checked area button and initData ask; each answer must hold only Beijing's food.
        waitFor(() -> title(a).equals("前门烤鸭店"));
        // Sleeping and then idling lets any later answer arrive, so extra markers from it would
        // show in the count below.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, map.getChildCount()); // the ground and one marker
        // rb1 picks another category; 4 children then means the ground plus three markers.
        a.findViewById(R.id.rb1).performClick();
        waitFor(() -> map.getChildCount() == 4);
        // Child 3 is the last marker added. Tapping it fills the info panel's title and distance.
        map.getChildAt(3).performClick();
        assertEquals("王府井酒店", title(a));
        String distance = text(a, R.id.tv_distance);
        // The distance text is kept so the detail page can be checked for the same value.
        assertEquals("1.82km", distance);
        a.findViewById(R.id.ll_info).performClick();
        final BusinessCircleDetailActivity d = next(BusinessCircleDetailActivity.class);
        waitFor(() -> ((TextView) d.findViewById(R.id.pro_name)).getText().toString().equals("王府井酒店"));
        String t = texts(d.getWindow().getDecorView());
        assertTrue(t, t.contains("北京市东城区王府井大街") && t.contains("距离我" + distance));
        d.findViewById(R.id.ll_daohang).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The navigation tap must end in this dialog rather than leaving the app.
        assertEquals("您尚未安装百度地图app或app版本过低,请前往安装？", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void startsItsLocationClient() throws Exception {
        // With the permission and a last known location set, the screen can get a fix as it
        // starts, with no simulated update.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Area 0 is used because only the location setup matters here.
        BusinessCircleActivity a = openCircle(0);
        // myLocationData is a private field of BaiduMap, so it is read by reflection; non-null
        // means the screen fed the map a location.
        Field data = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("myLocationData");
        data.setAccessible(true);
        assertNotNull(data.get(((MapView) a.findViewById(R.id.bmapView)).getMap()));
    }
}
