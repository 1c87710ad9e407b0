// Stand-in for the AppLovin SDK class com.applovin.impl.communicator.MessagingServiceImpl (not served): only the members this app's code names.
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public class MessagingServiceImpl {
    public static void c(AppLovinCommunicatorMessage message) {
    }
}
