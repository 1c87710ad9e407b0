// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.exoplayer.source.m_2 (obfuscated; not served): only the members this app's code names.
package io.bidmachine.media3.exoplayer.source;

import io.bidmachine.media3.extractor.SeekMap;

public class m_2 {
    public static void d(m_2 x, SeekMap seekMap) {
    }
}
