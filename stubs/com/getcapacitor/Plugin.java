// Stand-in for Capacitor's runtime, which can't be built here: a plugin, given its context by BridgeActivity.
package com.getcapacitor;

import android.content.Context;

public class Plugin {
    Context context;

    public Context getContext() {
        return context;
    }
}
