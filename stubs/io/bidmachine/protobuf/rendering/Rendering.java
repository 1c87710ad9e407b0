// Stand-in for the BidMachine SDK class io.bidmachine.protobuf.rendering.Rendering (not served): only the members this app's code names.
package io.bidmachine.protobuf.rendering;

public class Rendering {
    public static class CacheType {
    }
    public static class Phase {
        public static class Event {
            public static class EventName {
            }
        }
        public static class ViewComponent {
            public static class ViewComponentType {
            }
            public static class Layout {
                public static class Constraint {
                    public static class Anchor {
                    }
                }
            }
        }
    }
}
