// Replaces YCVideoPlayer's OnPlayOrPauseListener; written from this project's callers.
package org.calravio.ycvideoplayerlib.inter.listener;

public interface OnPlayOrPauseListener {
    void onPlayOrPauseClick(boolean isPlaying);
}
