/*
 * Checks the activity against home-screen widgets placed through Robolectric's shadow widget
 * manager. One test calls the bridge plugin's refresh by name and expects its count to match the
 * number of placed widgets, each of which then shows the stored event's name. The other taps a
 * widget and expects MainActivity to start, with a separate PendingIntent kept for each widget id.
 */
package com.solnelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import com.getcapacitor.PluginCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void refreshThroughTheBridgeUpdatesEveryWidget() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no widget placed yet, refresh resolves a count of 0.
        assertEquals(0, activity.call("WidgetBridge", "refresh").getResult().getInt("count"));

        int[] ids = widgets.createWidgets(SolneLinWidget.class, R.layout.solnelin_widget, 2);
        SolneLinWidgetTest.store(app, "#FFCC00", "2020-01-01T00:00:00Z");
        PluginCall call = activity.call("WidgetBridge", "refresh");
        // Runs the work posted to the main looper, so the result and views are read only after it
        // finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, call.getResult().getInt("count"));
        for (int id : ids) {
            assertEquals("Quit sugar", SolneLinWidgetTest.text(widgets.getViewFor(id), R.id.widget_name));
        }
    }

    @Test
    public void tappingAWidgetStartsMainActivity() {
        int[] ids = widgets.createWidgets(SolneLinWidget.class, R.layout.solnelin_widget, 2);
        widgets.getViewFor(ids[1]).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // FLAG_NO_CREATE makes getActivity return null instead of creating a PendingIntent, so a
        // non-null result means one already exists for that request code and intent.
        int flags = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
        for (int id : ids) {
            assertNotNull("own PendingIntent", PendingIntent.getActivity(app, id, launch, flags));
        }
    }
}
