// A stand-in for Yandex MapKit's MapKitFactory (MapKit can't be had here): keeps the locale and
// the API key that the app sets before any map is made.
package com.yandex.mapkit;

public final class MapKitFactory {
    private static String locale;
    private static String apiKey;

    private MapKitFactory() {}

    public static void setLocale(String locale) {
        MapKitFactory.locale = locale;
    }

    public static void setApiKey(String apiKey) {
        MapKitFactory.apiKey = apiKey;
    }

    public static String getLocale() {
        return locale;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
