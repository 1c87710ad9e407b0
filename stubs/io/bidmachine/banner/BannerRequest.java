// Stand-in for the BidMachine SDK class io.bidmachine.banner.BannerRequest (not served): only the members this app's code names.
package io.bidmachine.banner;

import android.content.Context;
import io.bidmachine.CustomParams;
import io.bidmachine.PriceFloorParams;

public class BannerRequest {
    public void request(Context context) {
    }
    public interface AdRequestListener {
    }
    /**
     * Every setter drops its argument and request does nothing, so no listener ever fires, whereas
     * BidMachine uses these settings to load a banner.
     */
    public static class Builder {
        public Builder setNetworks(String networks) {
            return this;
        }
        public Builder setSize(BannerSize size) {
            return this;
        }
        public Builder setPriceFloorParams(PriceFloorParams params) {
            return this;
        }
        public Builder setCustomParams(CustomParams params) {
            return this;
        }
        public Builder setLoadingTimeOut(int timeoutMs) {
            return this;
        }
        public Builder setListener(AdRequestListener listener) {
            return this;
        }
        public Builder setBidPayload(String payload) {
            return this;
        }
        public BannerRequest build() {
            return new BannerRequest();
        }
    }
}
