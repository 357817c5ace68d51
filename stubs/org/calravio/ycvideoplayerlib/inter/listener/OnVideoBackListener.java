// Replaces YCVideoPlayer's OnVideoBackListener; written from this project's callers.
package org.calravio.ycvideoplayerlib.inter.listener;

public interface OnVideoBackListener {
    void onBackClick();
}
