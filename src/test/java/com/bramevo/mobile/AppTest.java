/*
 * Robolectric tests of the generated resource table and the launcher setup. The first test
 * reflects over every nested class of R, checks that each id maps back to its type and entry name,
 * then spot-checks several resource values. The second test resolves the package's launch intent
 * and checks that it targets MainActivity with the splash theme declared. It then creates that
 * activity to confirm that onCreate replaced the splash theme with AppTheme.
 */
package com.bramevo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdResolvesToItsResource() throws Exception {
        Resources res = context.getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = field.getName();
                assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
                // Style field names use underscores where resource entry names have dots, so the
                // field Theme_App_SplashScreen must resolve to the entry Theme.App.SplashScreen.
                assertEquals(type.getSimpleName().equals("style") ? name.replace('_', '.') : name, res.getResourceEntryName(id));
            }
        }
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
        // Only the first byte of the raw file is read, and it must equal the character R.
        assertEquals('R', res.openRawResource(R.raw.assets_sounds_new_order).read());
    }

    @Test
    public void launcherStartsMainActivityUnderTheAppTheme() throws Exception {
        PackageManager pm = context.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The manifest declares the splash theme, which differs from the runtime theme checked
        // below.
        assertEquals(R.style.Theme_App_SplashScreen, pm.getActivityInfo(launch.getComponent(), 0).theme);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).create().get();
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        assertEquals(R.color.colorPrimary, value.resourceId);
        assertEquals("mobile", context.getApplicationInfo().loadLabel(pm).toString());
    }
}
