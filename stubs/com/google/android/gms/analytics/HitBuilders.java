// Stand-in for Google Analytics' hit builders: the fields of a screen-view hit.
package com.google.android.gms.analytics;

import java.util.Map;

public class HitBuilders {
    public static class AppViewBuilder {
        public Map<String, String> build() { return Map.of("t", "screenview"); }
    }
}
