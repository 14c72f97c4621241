/*
 * Checks what the widget draws from the event the app stores in shared preferences. Helpers write
 * that event as JSON, build timestamps a number of hours back, and read a widget's texts and
 * background pixels. One test expects every placed widget to show the name, the upper-cased
 * category, the whole days since the date, and the colour inside a dark border with transparent
 * corners. The other covers no data, a bad colour, and future, unparseable or offset dates.
 */
package com.solnelin.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Native graphics gives bitmaps real pixels for pixel() to read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolneLinWidgetTest {
    final Context context = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /** Stores the event as the app does. */
    static void store(Context context, String color, String date) {
        String json = new JSONObject(Map.of("name", "Quit sugar", "category", "health", "color", color, "event_date", date)).toString();
        // commit writes synchronously, so a widget placed right after this call reads the new
        // event.
        context.getSharedPreferences("CapacitorStorage", Context.MODE_PRIVATE).edit().putString("widget_top_event", json).commit();
    }

    /** hoursAgo before now, as wall-clock time in zone with its offset. */
    static String iso(long hoursAgo, String zone) {
        // XXX writes the zone offset, such as -05:00, so the parsed instant is the same in any
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format.format(new Date(System.currentTimeMillis() - hoursAgo * 60 * 60 * 1000));
    }

    /** The background's pixel; it is 110 by 40 when the host gives no size. */
    static int pixel(View widget, int x, int y) {
        return ((BitmapDrawable) ((ImageView) widget.findViewById(android.R.id.background)).getDrawable()).getBitmap().getPixel(x, y);
    }

    static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    View placeOne() {
        return widgets.getViewFor(widgets.createWidget(SolneLinWidget.class, R.layout.solnelin_widget));
    }

    @Test
    public void everyWidgetShowsTheStoredEvent() {
        // 73 hours is 3 days and 1 hour, and the widget shows 3.
        store(context, "#336699", iso(3 * 24 + 1, "UTC"));
        for (int id : widgets.createWidgets(SolneLinWidget.class, R.layout.solnelin_widget, 2)) {
            View widget = widgets.getViewFor(id);
            assertEquals("Quit sugar", text(widget, R.id.widget_name));
            assertEquals("HEALTH", text(widget, R.id.widget_category));
            assertEquals("3", text(widget, R.id.widget_days));
            // This is the centre of the 110 by 40 background; x 0 falls on the border, and 0,0
            // falls on the cut-away corner.
            assertEquals(0xFF336699, pixel(widget, 55, 20));
            assertEquals("border", 0xFF1E1E1E, pixel(widget, 0, 20));
            assertEquals("rounded corner", 0, pixel(widget, 0, 0));
        }
    }

    @Test
    public void missingOrRejectedDataFallsBack() {
        // Nothing is stored yet, so the widget shows its placeholder texts and colour.
        View widget = placeOne();
        assertEquals("Add your first event", text(widget, R.id.widget_name));
        assertEquals("SOLNELIN", text(widget, R.id.widget_category));
        assertEquals("0", text(widget, R.id.widget_days));
        assertEquals(0xFFFBE7C6, pixel(widget, 55, 20));

        store(context, "not a colour", iso(50, "UTC"));
        // A colour that fails to parse leaves a plain white ColorDrawable rather than the drawn
        // bitmap.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) ((ImageView) placeOne().findViewById(android.R.id.background)).getDrawable()).getColor());

        store(context, "#000000", iso(-50, "UTC"));
        // A date 50 hours ahead still shows 0 rather than a negative count.
        assertEquals("future", "0", text(placeOne(), R.id.widget_days));
        store(context, "#000000", "last spring");
        assertEquals("unparseable", "0", text(placeOne(), R.id.widget_days));
        // 20 hours ago at -05:00 reads as 25 hours ago if the offset is dropped.
        store(context, "#000000", iso(20, "GMT-05:00"));
        assertEquals("offset", "0", text(placeOne(), R.id.widget_days));
    }
}
