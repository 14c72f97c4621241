/*
 * Starts the Capacitor bridge activity with the widget bridge plugin registered before
 * super.onCreate runs.
 */
package com.solnelin.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(WidgetBridgePlugin.class);
        super.onCreate(savedInstanceState);
    }
}
