// Stand-in for Capacitor's runtime, which can't be built here: one call from the web layer, holding what it resolved with.
package com.getcapacitor;

public class PluginCall {
    private JSObject result;

    public void resolve(JSObject data) {
        result = data;
    }

    public JSObject getResult() {
        return result;
    }
}
