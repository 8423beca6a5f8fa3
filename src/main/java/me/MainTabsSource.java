package me;

/**
 * Where the main tabs that can be shown come from; the answer is cached under the same key.
 */
public interface MainTabsSource {
    String TABS_URL = "https://static.cdn-host.example/app/main/v3/tabs.json";
    String TABS_CACHE_KEY = TABS_URL;
}
