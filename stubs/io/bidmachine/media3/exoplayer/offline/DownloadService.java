// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.exoplayer.offline.DownloadService (not served): only the members this app's code names.
package io.bidmachine.media3.exoplayer.offline;

public class DownloadService {
    public static class a_2 {
        public static void a(a_2 x, DownloadService service) {
        }
    }
}
