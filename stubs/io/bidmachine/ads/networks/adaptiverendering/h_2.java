// Stand-in for the BidMachine SDK class io.bidmachine.ads.networks.adaptiverendering.h_2 (obfuscated; not served): only the members this app's code names.
package io.bidmachine.ads.networks.adaptiverendering;

import io.bidmachine.protobuf.rendering.Rendering;

public class h_2 {
    public static Object a(Rendering.Phase.ViewComponent.Layout.Constraint.Anchor x) {
        return null;
    }
    public static Object f(Rendering.CacheType x) {
        return null;
    }
    public static Object j(Rendering.Phase.Event.EventName x) {
        return null;
    }
    public static Object g(Rendering.CacheType x) {
        return null;
    }
    public static Object c(Rendering.Phase.ViewComponent.ViewComponentType x) {
        return null;
    }
}
