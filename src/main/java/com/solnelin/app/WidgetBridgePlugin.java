package com.solnelin.app;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "WidgetBridge")
public class WidgetBridgePlugin extends Plugin {

    /**
     * Broadcasts the update action straight to SolneLinWidget and resolves with the number of
     * placed widgets; with 0 the broadcast is still sent.
     */
    @PluginMethod
    public void refresh(PluginCall call) {
        Context ctx = getContext();
        Intent intent = new Intent(ctx, SolneLinWidget.class);
        // Must equal the action SolneLinWidget.onReceive checks.
        intent.setAction("com.solnelin.app.WIDGET_UPDATE");
        AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
        int[] ids = mgr.getAppWidgetIds(new ComponentName(ctx, SolneLinWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        ctx.sendBroadcast(intent);
        JSObject ret = new JSObject();
        ret.put("count", ids.length);
        call.resolve(ret);
    }
}
