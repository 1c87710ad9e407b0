// Stand-in for the Bidon SDK class org.bidon.sdk.config.InitializationCallback (not served): only the members this app's code names.
package org.bidon.sdk.config;

public interface InitializationCallback {
    void onFinished();
}
