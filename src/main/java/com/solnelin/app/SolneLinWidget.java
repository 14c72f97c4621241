/*
 * Renders a home-screen widget for one stored event: its name, its upper-cased category and the
 * whole days that have passed since its date, over a rounded background in the event's color. The
 * system's update callback and a custom broadcast action both lead to updateAppWidget for every
 * placed widget id. updateAppWidget reads a JSON value from shared preferences and falls back to
 * fixed defaults for any missing or unparsable part. It then draws the background as a bitmap and
 * adds a tap that opens the app. parseIso turns the stored date text into epoch milliseconds, and
 * 0 means no usable date.
 */
package com.solnelin.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class SolneLinWidget extends AppWidgetProvider {

    private static final String PREFS_FILE = "CapacitorStorage";
    private static final String KEY_TOP = "widget_top_event";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is rendered from the same stored event, so all placed widgets show the same
        // content.
        for (int id : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, id);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first keeps the standard widget broadcasts routed to onUpdate, and the
        // custom action below is handled in addition.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action != null && action.equals("com.solnelin.app.WIDGET_UPDATE")) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            // Ids are queried again here instead of read from the intent extras, so every placed
            // instance is refreshed; with none placed the array is empty and nothing is drawn.
            int[] ids = mgr.getAppWidgetIds(new ComponentName(context, SolneLinWidget.class));
            onUpdate(context, mgr, ids);
        }
    }

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.solnelin_widget);

        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // A missing key yields null, which keeps every default below.
        String json = prefs.getString(KEY_TOP, null);

        String name = "Add your first event";
        String category = "SOLNELIN";
        String color = "#FBE7C6";
        long days = 0L;
        long targetMillis = 0L;

        if (json != null) {
            try {
                // Malformed JSON throws here and leaves all defaults in place; optString falls
                // back field by field when a key is absent.
                JSONObject obj = new JSONObject(json);
                name = obj.optString("name", name);
                category = obj.optString("category", category).toUpperCase();
                color = obj.optString("color", color);
                String iso = obj.optString("event_date", null);
                if (iso != null) {
                    // parseIso returns 0 when no pattern matches, and the check below treats that
                    // like having no date.
                    targetMillis = parseIso(iso);
                }
            } catch (Exception ignored) { }
        }

        if (targetMillis > 0) {
            long diff = System.currentTimeMillis() - targetMillis;
            // Dates still ahead are clamped to 0 days. Integer division truncates, so 3 days and 5
            // hours past the date (277,200,000 ms) shows 3.
            if (diff < 0) diff = 0;
            days = diff / (24L * 60 * 60 * 1000);
        }

        views.setTextViewText(R.id.widget_name, name);
        views.setTextViewText(R.id.widget_category, category);
        views.setTextViewText(R.id.widget_days, String.valueOf(days));

        try {
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable bg = new GradientDrawable();
            // An unparsable color string throws here and skips the whole background, while the
            // text and the click handler are still set.
            bg.setColor(Color.parseColor(color));
            bg.setStroke((int) (2 * density), Color.parseColor("#1E1E1E"));
            bg.setCornerRadius(16 * density);
            // RemoteViews takes no Drawable, so it goes as a bitmap.
            Bundle size = appWidgetManager.getAppWidgetOptions(appWidgetId);
            // The size is the widget's minimum dp dimensions (default 110 by 40) times density, so
            // at density 2 the default bitmap is 220 by 80 pixels; a zero dimension makes
            // createBitmap throw and skips the background.
            Bitmap bitmap = Bitmap.createBitmap((int) (size.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 110) * density),
                    (int) (size.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 40) * density), Bitmap.Config.ARGB_8888);
            bg.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            bg.draw(new Canvas(bitmap));
            views.setImageViewBitmap(android.R.id.background, bitmap);
        } catch (Exception ignored) { }

        // Launch app on click
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Using the widget id as the request code keeps a separate PendingIntent for each
            // widget, and Android 12 and later require a mutability flag.
            PendingIntent pi = PendingIntent.getActivity(context, appWidgetId, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.widget_root, pi);
        }

        // Nothing reaches the screen until this call pushes the assembled views.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    private static long parseIso(String s) {
        try {
            // The first pattern that parses wins. The XXX forms read the offset from the text, and
            // the others, including a literal Z, are read in UTC through the zone set below.
            SimpleDateFormat[] fmts = new SimpleDateFormat[] {
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            };
            for (SimpleDateFormat f : fmts) {
                try {
                    f.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date d = f.parse(s);
                    return d.getTime();
                } catch (Exception ignored) { }
            }
        } catch (Exception ignored) { }
        // 0 signals that no pattern matched.
        return 0L;
    }
}
