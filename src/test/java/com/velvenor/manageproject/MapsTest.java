/*
 * Drives the project-navigation list, a location screen and the project-scene map through the fake
 * server. The first test seeds a second project for the user, then checks search, the no-address
 * case and navigation with and without the map app's package installed. The second test taps the
 * scene map at a point, saves the looked-up address, and adds and removes scene photos, reopening
 * the scene to see what the server kept. tap calls the map's click listener, found by reflection,
 * and addPhoto answers the picture picker as the system would.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.velvenor.manageproject.ui.ProjectLocationActivity;
import com.velvenor.manageproject.ui.ProjectSceneDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs K1-K2: project and site-people locations with navigation, and the project scene. */
public class MapsTest extends AppTest {
    @Test
    public void aSitePersonIsShownOnTheMapAndOffersNavigation() {
        Activity overview = app.overview();
        // A second project of the user's, after the first in the list, with a site person of its own.
        com.google.gson.JsonObject south = forms.copy("projects", app.server.rows("projects").get(0), "id", "p4", "projectName", "城南花苑");
        // Only the copy's first child is renamed and given a new address, so that person belongs
        // only to p4.
        south.getAsJsonArray("child").get(0).getAsJsonObject().addProperty("name", "孙八");
        south.getAsJsonArray("child").get(0).getAsJsonObject().addProperty("address", "城南路6号");
        // Adding p4 to the user's projectIds makes the copy one of the user's projects.
        forms.row("users", "username", "zhangsan").getAsJsonArray("projectIds").add("p4");
        Activity list = app.open(overview, "项目导航");
        app.waitFor(() -> AppRunner.findText(list, "赵六") != null);
        // This person has no valid address, so a tap only toasts and starts nothing.
        app.click(list, "赵六");
        assertEquals("非有效地址无法导航,请在地图中搜索!", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(list).peekNextStartedActivity());
        ((EditText) list.findViewById(R.id.et_searchText)).setText("污水");
        list.findViewById(R.id.tv_searchButton).performClick();
        // A search with no match toasts. The search for 滨江 then narrows the list.
        assertEquals("没有搜索到此条工程", ShadowToast.getTextOfLatestToast());
        ((EditText) list.findViewById(R.id.et_searchText)).setText("滨江");
        list.findViewById(R.id.tv_searchButton).performClick();

        Activity location = app.open(list, "张三");
        assertEquals(ProjectLocationActivity.class, location.getClass());
        assertTrue(AppRunner.texts(location).contains("江滨路88号"));
        // Menu item 1 asks for navigation and its dialog is accepted. Without the map app's
        // package installed, a toast asks the user to install it.
        Shadows.shadowOf(location).clickMenuItem(1);
        app.idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertEquals("请下载安装高德地图客户端完成导航!", ShadowToast.getTextOfLatestToast());
        // With the map app installed, navigation goes to it.
        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        Shadows.shadowOf(location.getPackageManager()).installPackage(amap);
        Shadows.shadowOf(location).clickMenuItem(1);
        app.idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        // With the package installed, the started intent is addressed to it.
        assertEquals("com.autonavi.minimap", Shadows.shadowOf(location).getNextStartedActivity().getPackage());
        // After a search a tap opens the person the list shows.
        ((EditText) list.findViewById(R.id.et_searchText)).setText("城南");
        list.findViewById(R.id.tv_searchButton).performClick();
        // The person opened is the one shown after the search, so taps follow the filtered rows
        // rather than positions in the full list.
        assertTrue(AppRunner.texts(app.open(list, "孙八")).contains("城南路6号"));
    }

    @Test
    public void aTapOnTheSceneMapSavesItsAddressAndPhotosComeAndGo() throws Exception {
        Activity overview = app.overview();
        Activity scene = app.open(overview, "项目现场");
        assertEquals(ProjectSceneDetailActivity.class, scene.getClass());
        TextView address = scene.findViewById(R.id.tvNewLocation);
        assertEquals("江滨路88号", address.getText().toString());
        MapView map = AppRunner.find(scene, MapView.class);
        // The tap sets a new point, and the address line is then filled from a lookup of that
        // point.
        tap(map.getMap(), new LatLng(30.2610, 120.2190));
        assertTrue(app.waitFor(() -> "浙江省杭州市上城区江滨路120号".contentEquals(address.getText())));
        scene.findViewById(R.id.btnSaveName).performClick();
        // Saving the address makes the navigation list show it too.
        assertTrue(app.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        Activity list = app.open(overview, "项目导航");
        assertTrue(app.waitFor(() -> AppRunner.findText(list, "浙江省杭州市上城区江滨路120号") != null));

        LinearLayout gallery = scene.findViewById(R.id.llGallery);
        for (int i = 0; i < 2; i++) addPhoto(scene);
        assertTrue(app.waitFor(() -> gallery.getChildCount() == 2));
        // Deleting the first of two photos and reopening the scene leaves one, so the delete
        // reached the server.
        gallery.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        app.settle();
        Activity again = app.open(overview, "项目现场");
        LinearLayout reloaded = again.findViewById(R.id.llGallery);
        assertTrue(app.waitFor(() -> reloaded.getChildCount() == 1));
        // A delete that the server fails is reported and the photo comes back.
        app.server.failing.add("rProjectLocale/appDel.ht");
        reloaded.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // The failed delete shows the failure toast, and the gallery still holds the photo.
        assertTrue(app.waitFor(() -> "操作失败!".equals(ShadowToast.getTextOfLatestToast()) && reloaded.getChildCount() == 1));
    }

    /** A tap on the map at this point: the map's own touch handling needs its tiles, so its click listener is called. */
    void tap(AMap map, LatLng point) throws Exception {
        // The object held in field a is searched class by class up its superclasses for a field
        // typed OnMapClickListener. The first one found is called with the point.
        Field delegate = AMap.class.getDeclaredField("a");
        delegate.setAccessible(true);
        Object impl = delegate.get(map);
        for (Class<?> c = impl.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == AMap.OnMapClickListener.class) {
                    f.setAccessible(true);
                    ((AMap.OnMapClickListener) f.get(impl)).onMapClick(point);
                    return;
                }
            }
        }
        // If no such field exists anywhere in the hierarchy, the test fails.
        throw new AssertionError("no map click listener");
    }

    /** Picks a picture as the system picker would and lets it upload. */
    void addPhoto(Activity scene) throws Exception {
        // A 40 by 30 JPEG written to a temp file is the picked picture.
        File picked = File.createTempFile("scene", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        scene.findViewById(R.id.ivScenePic).performClick();
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload_pick).performClick();
        Intent pick = Shadows.shadowOf(scene).getNextStartedActivity();
        // receiveResult matches the result to the request code of the picker intent, and settle
        // lets the upload finish.
        Shadows.shadowOf(scene).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.settle();
    }
}
