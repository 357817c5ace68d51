/*
 * Connects UploadActivity's seven view fields to views in a given root by id. The constructor
 * looks up each id, requiring the view to exist and to have the field's type, and stores it in the
 * target. unbind clears every one of those fields and then forgets the target. Calling unbind a
 * second time throws IllegalStateException, because the target is already null.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.calravio.ycvideoplayerlib.player.VideoPlayer;

import xin.wenbo.fengwang.R;

public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UploadActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type. The quoted field name
    // identifies the field in that failure.
    target.vedio_imgv = Utils.findRequiredViewAsType(source, R.id.vedio_imgv, "field 'vedio_imgv'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'btnUpload'", Button.class);
    target.title_edit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'title_edit'", EditText.class);
    target.introduce_edit = Utils.findRequiredViewAsType(source, R.id.introduce_edit, "field 'introduce_edit'", EditText.class);
    target.coin_edit = Utils.findRequiredViewAsType(source, R.id.coin_edit, "field 'coin_edit'", EditText.class);
    target.publish_know_texv = Utils.findRequiredViewAsType(source, R.id.publish_know_texv, "field 'publish_know_texv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vedio_imgv = null;
    target.videoPlayer = null;
    target.btnUpload = null;
    target.title_edit = null;
    target.introduce_edit = null;
    target.coin_edit = null;
    target.publish_know_texv = null;

    this.target = null;
  }
}
