// Stand-in for the AppLovin SDK class com.applovin.communicator.AppLovinCommunicatorMessage (not served): only the members this app's code names.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
