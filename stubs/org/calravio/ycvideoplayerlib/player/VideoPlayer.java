// Replaces YCVideoPlayer's VideoPlayer with a plain stand-in on android.media.MediaPlayer; written from this
// project's callers. A source that cannot be opened leaves the player idle.
package org.calravio.ycvideoplayerlib.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.calravio.ycvideoplayerlib.controller.VideoPlayerController;
import org.calravio.ycvideoplayerlib.manager.VideoPlayerManager;

/**
 * Plays through a MediaPlayer that start() creates when none exists and otherwise only resumes
 * once prepared. When preparing finishes, the callback seeks to any saved position, applies a
 * non-default speed, starts and reports playing. Positions are kept per URL in a static map shared
 * by all instances, saved on release when prepared with resuming on, and dropped on completion. A
 * source that fails to open, or a playback error, releases the player and reports idle.
 */
public class VideoPlayer extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    private static final Map<String, Integer> lastPositions = new HashMap<>();

    private String url;
    private Map<String, String> headers;
    private VideoPlayerController controller;
    private MediaPlayer mp;
    private SurfaceHolder surface;
    private boolean prepared;
    private boolean continueFromLast;
    private float speed = 1f;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView view = new SurfaceView(context);
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surface = holder;
                if (mp != null) mp.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surface = null;
                if (mp != null) mp.setDisplay(null);
            }
        });
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /** The stand-in always plays through MediaPlayer. */
    public void setPlayerType(int type) {
    }

    public void setController(VideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        controller.setVideoPlayer(this);
        addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void continueFromLastPosition(boolean continueFromLast) {
        this.continueFromLast = continueFromLast;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void start() {
        if (mp != null) {
            if (prepared && !mp.isPlaying()) {
                mp.start();
                state(STATE_PLAYING);
            }
            return;
        }
        if (url == null) return;
        VideoPlayerManager.instance().setCurrentVideoPlayer(this);
        mp = new MediaPlayer();
        mp.setOnPreparedListener(player -> {
            prepared = true;
            Integer last = lastPositions.get(url);
            if (continueFromLast && last != null) player.seekTo(last);
            if (speed != 1f) player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            player.start();
            state(STATE_PLAYING);
        });
        mp.setOnCompletionListener(player -> {
            lastPositions.remove(url);
            state(STATE_PAUSED);
        });
        mp.setOnErrorListener((player, what, extra) -> {
            releasePlayer();
            state(STATE_IDLE);
            return true;
        });
        try {
            if (headers == null) mp.setDataSource(url);
            else mp.setDataSource(getContext(), Uri.parse(url), headers);
            mp.setDisplay(surface);
            state(STATE_PREPARING);
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            state(STATE_IDLE);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mp.pause();
            state(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return mp != null && prepared && mp.isPlaying();
    }

    /** Stops playback and shows the cover again. */
    public void release() {
        releasePlayer();
        state(STATE_IDLE);
        VideoPlayerManager.instance().setCurrentVideoPlayer(null);
    }

    public void releasePlayer() {
        if (mp == null) return;
        if (prepared && continueFromLast) lastPositions.put(url, mp.getCurrentPosition());
        mp.release();
        mp = null;
        prepared = false;
    }

    private void state(int state) {
        if (controller != null) controller.onPlayStateChanged(state);
    }
}
