// Stand-in for the Cronet class org.chromium.net.c_2 (obfuscated FileChannelProvider; not served): only the member this app's code names.
package org.chromium.net

import java.nio.channels.FileChannel

interface c_2 {
    fun getChannel(): FileChannel
}
