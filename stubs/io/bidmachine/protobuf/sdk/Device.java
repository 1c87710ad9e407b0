// Stand-in for the BidMachine SDK class io.bidmachine.protobuf.sdk.Device (not served): only the members this app's code names.
package io.bidmachine.protobuf.sdk;

public class Device {
    public static class Builder {
    }
}
