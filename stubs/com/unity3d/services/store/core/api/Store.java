// Stand-in for the Unity Ads SDK class com.unity3d.services.store.core.api.Store (not served): only the members this app's code names.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(Integer id, String value) {
    }
}
