// Stand-in for the Unity Ads SDK class com.unity3d.services.ads.operation.show.ShowOperationState (not served): only the members this app's code names.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void a(ShowOperationState x) {
    }
}
