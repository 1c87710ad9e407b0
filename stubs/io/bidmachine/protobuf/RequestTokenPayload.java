// Stand-in for the BidMachine SDK class io.bidmachine.protobuf.RequestTokenPayload (not served): only the members this app's code names.
package io.bidmachine.protobuf;

import io.bidmachine.protobuf.sdk.Device;

public class RequestTokenPayload {
    public static class Builder {
        public Builder setDeviceData(Device.Builder device) {
            // Ignores the device; the generated protobuf builder stores it.
            return this;
        }
    }
}
