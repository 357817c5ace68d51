// Replaces YCVideoPlayer's VideoPlayerManager (plain stand-in); written from this project's callers.
package org.calravio.ycvideoplayerlib.manager;

import org.calravio.ycvideoplayerlib.player.VideoPlayer;

public class VideoPlayerManager {
    private static final VideoPlayerManager instance = new VideoPlayerManager();
    private VideoPlayer current;

    public static VideoPlayerManager instance() {
        return instance;
    }

    public void setCurrentVideoPlayer(VideoPlayer player) {
        current = player;
    }

    public void releaseVideoPlayer() {
        if (current != null) current.release();
    }

    /** The stand-in has no full-screen mode, so back is never consumed here. */
    public boolean onBackPressed() {
        return false;
    }
}
