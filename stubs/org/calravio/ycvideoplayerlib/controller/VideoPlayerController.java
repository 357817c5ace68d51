// Replaces YCVideoPlayer's VideoPlayerController with a plain stand-in; written from this project's callers:
// cover image, back button and title on top, a play/pause button and a loading spinner in the middle.
package org.calravio.ycvideoplayerlib.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.calravio.ycvideoplayerlib.inter.listener.OnPlayOrPauseListener;
import org.calravio.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import org.calravio.ycvideoplayerlib.player.VideoPlayer;

/**
 * Builds its views in code: a cropped cover image, a top row with back and title, and a central
 * play/pause icon that a spinner replaces while preparing. VideoPlayer reports states to
 * onPlayStateChanged: playing shows the pause icon, playing or paused hides the cover, idle shows
 * it. Clicking the icon starts or pauses the attached player, then reports the new playing flag.
 */
public class VideoPlayerController extends FrameLayout {
    private final ImageView image;
    private final TextView back;
    private final TextView title;
    private final ImageView playPause;
    private final ProgressBar loading;
    private VideoPlayer player;
    private OnPlayOrPauseListener playOrPauseListener;

    public VideoPlayerController(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout top = new LinearLayout(context);
        back = new TextView(context);
        back.setText("返回");
        title = new TextView(context);
        for (TextView t : new TextView[]{back, title}) {
            t.setTextColor(Color.WHITE);
            t.setPadding(20, 20, 20, 20);
            top.addView(t);
        }
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playPause = new ImageView(context);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        playPause.setOnClickListener(v -> togglePlay());
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setVideoPlayer(VideoPlayer player) {
        this.player = player;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** The stand-in has one loading look. */
    public void setLoadingType(int type) {
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public ImageView imageView() {
        return image;
    }

    public void setOnVideoBackListener(OnVideoBackListener listener) {
        back.setOnClickListener(v -> listener.onBackClick());
    }

    public void setOnPlayOrPauseListener(OnPlayOrPauseListener listener) {
        playOrPauseListener = listener;
    }

    public void onPlayStateChanged(int state) {
        loading.setVisibility(state == VideoPlayer.STATE_PREPARING ? VISIBLE : GONE);
        playPause.setVisibility(state == VideoPlayer.STATE_PREPARING ? GONE : VISIBLE);
        playPause.setImageResource(state == VideoPlayer.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (state != VideoPlayer.STATE_PREPARING) image.setVisibility(state == VideoPlayer.STATE_IDLE ? VISIBLE : GONE);
    }

    private void togglePlay() {
        if (player == null) return;
        boolean playing = !player.isPlaying();
        if (playing) player.start();
        else player.pause();
        if (playOrPauseListener != null) playOrPauseListener.onPlayOrPauseClick(playing);
    }
}
