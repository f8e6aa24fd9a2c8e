// Stand-in for an ExoPlayer internal: called members only, no behaviour.
package com.google.android.exoplayer2.offline;

import java.io.IOException;

public class DownloadHelper {
    public static void c(DownloadHelper downloadHelper, IOException iOException) {
    }
    public static void g(DownloadHelper downloadHelper) {
    }
}
