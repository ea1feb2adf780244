// Stand-in for the native libVLC player (a renderer, not rebuilt here): it takes the options and does nothing.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
