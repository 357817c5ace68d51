/*
 * Lets the user publish a local video whose path arrives in the intent. checkPath checks its size
 * and length, grabs and saves a scaled first frame as the cover, and sets the isRight gate.
 * setVideoPlayer then previews the video with that cover. Pressing Upload sends the video first,
 * then the cover, through QnUploadHelper, and then upLoadData passes the two URLs and the form
 * fields to PUpload. showData and showError finish or reset the screen. A separate request fetches
 * the user's coin allowance and limits the coin field to it.
 */
package xin.wenbo.fengwang.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.calravio.ycvideoplayerlib.controller.VideoPlayerController;
import org.calravio.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import org.calravio.ycvideoplayerlib.manager.VideoPlayerManager;
import org.calravio.ycvideoplayerlib.player.VideoPlayer;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.present.PUpload;
import xin.wenbo.fengwang.util.QiuniuUtil;
import xin.wenbo.fengwang.util.QnUploadHelper;
import xin.wenbo.fengwang.widget.InputFilterMinMax;
import xin.wenbo.fengwang.widget.LoadingDialog;

public class UploadActivity extends BaseXActivity<PUpload> {


    @BindView(R.id.vedio_imgv)
    ImageView vedio_imgv;
    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;
    @BindView(R.id.upload)
    Button btnUpload;

    @BindView(R.id.title_edit)
    EditText title_edit;
    @BindView(R.id.introduce_edit)
    EditText introduce_edit;
    @BindView(R.id.coin_edit)
    EditText coin_edit;

    @BindView(R.id.publish_know_texv)
    TextView publish_know_texv;
    /**
     * An empty string means not set yet. videoPath comes from the intent, imagePath from
     * saveImage, and the two URLs from the upload callbacks.
     */
    String videoPath = "";
    String videoUrl = "";
    String imagePath = "";
    String imageUrl = "";
    private VideoPlayerController controller;
    LoadingDialog loadingDialog;
    AlertDialog explainDialog;
    /**
     * The cover picture; it stays null if checkPath fails before scaling, and setVideoPlayer shows
     * whatever it holds.
     */
    Bitmap scaledBitmap;

    /**
     * Whole seconds, set by checkPath and sent to the server as a string.
     */
    int duration;

    /**
     * Upload proceeds only when this is true, and only checkPath sets it.
     */
    boolean isRight = false;

    /**
     * Storage key made of the username and the current millisecond. It is replaced after the video
     * upload so the cover gets a key of its own.
     */
    String keys = App.username + "-" + System.currentTimeMillis();

    /**
     * A missing file or one over 150 MB closes the screen. Otherwise this makes the cover and sets
     * isRight once the cover is saved. Any exception here leaves isRight false, so Upload is
     * refused.
     */
    private void checkPath() {
        try {
            File videofile = new File(videoPath);
            if (videofile.exists() && !videofile.isDirectory()) {
                System.out.println("文件大小：" + videofile.length() / 1024 + "k");
                // Integer division works in whole megabytes. A file of 157,286,400 bytes gives
                // 153,600 KB, which is 150 MB, not over 150, so it passes. A file of 151 MB is
                // rejected.
                if (((videofile.length() / 1024) / 1024) > 150) {
                    getvDelegate().toastShort("视频文件不能大于150M");
                    finish();
                } else {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(videoPath);
                    Bitmap firstFrame = mmr.getFrameAtTime();

                    int PREVIEW_VIDEO_IMAGE_HEIGHT = 500;//预览封面高度
                    int width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // Keeps the aspect ratio at a height of 500. For example, 1920x1080 gives
                    // 500*1920/1080 = 888 after truncation. A height of 0 throws
                    // ArithmeticException, which the catch below absorbs.
                    int scaledWidth = (PREVIEW_VIDEO_IMAGE_HEIGHT * width) / height;
                    int scaledHeight = PREVIEW_VIDEO_IMAGE_HEIGHT;
                    scaledBitmap = Bitmap.createScaledBitmap(firstFrame, scaledWidth, scaledHeight, true);
                    saveImage(scaledBitmap);

                    String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长（毫秒）
                    // Truncates milliseconds to seconds. "125430" becomes 125, and anything under
                    // 1000 ms becomes 0, which is refused.
                    duration = Integer.parseInt(time) / 1000;//时长（秒）
                    mmr.release();

                    // Both bounds are exclusive: clips under 1 s or of 300 s and more stay
                    // refused. So does a clip whose cover could not be saved.
                    if (duration > 0 && duration < 300 && !TextUtils.isEmpty(imagePath)) {
                        isRight = true;
                    }
                }
            } else {
                System.out.println("文件不存在");
                getvDelegate().toastShort("视频文件不存在");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Notice click reads explainDialog only when tapped, and initData builds it afterwards in
     * initExplain.
     */
    private void init() {
        loadingDialog = new LoadingDialog(this, "正在提交...", R.mipmap.ic_dialog_loading);
        QnUploadHelper.init(QiuniuUtil.appKey, QiuniuUtil.appSecret);
        publish_know_texv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                explainDialog.show();
            }
        });
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRight) {
                    if (TextUtils.isEmpty(introduce_edit.getText())) {
                        getvDelegate().toastShort("视频简短介绍不能为空！");
                    } else if (TextUtils.isEmpty(title_edit.getText())) {
                        getvDelegate().toastShort("视频标题不能为空！");
                    } else {
                        loadingDialog.show();
                        // Disabled for the whole chain. Every failure branch and showError turn it
                        // back on and dismiss the dialog.
                        btnUpload.setEnabled(false);
                        // The video goes first. The cover upload starts only inside the video's
                        // success callback, and upLoadData only inside the cover's, so both URLs
                        // are set before submission.
                        QnUploadHelper.uploadPic(videoPath, keys, new QnUploadHelper.UploadCallBack() {
                            @Override
                            public void success(String url) {
                                Log.i("image_uri", url);
                                videoUrl = url;
                                // A fresh key, so the cover is not stored under the key just used
                                // for the video.
                                keys = App.username + "-" + System.currentTimeMillis();
                                QnUploadHelper.uploadPic(imagePath, keys, new QnUploadHelper.UploadCallBack() {
                                    @Override
                                    public void success(String url) {
                                        Log.i("image_uri", url);
                                        imageUrl = url;
                                        upLoadData();
                                    }

                                    @Override
                                    public void fail(String key, ResponseInfo info) {
                                        Log.i("key", key + info.error);
                                        getvDelegate().toastShort("视频上传失败！");
                                        btnUpload.setEnabled(true);
                                        loadingDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void fail(String key, ResponseInfo info) {
                                Log.i("key", key + info.error);
                                getvDelegate().toastShort("视频上传失败！");
                                btnUpload.setEnabled(true);
                                loadingDialog.dismiss();
                            }
                        });
                    }
                } else {
                    getvDelegate().toastShort("视频有问题！");
                }
            }
        });
        // The answer arrives in showVedioPublishmaxcoinData, which sets the coin field's limit.
        getP().loadVedioPublishmaxcoinData();
    }

    /**
     * Submits only when logged in. For each location value, the in-memory App value wins, then the
     * stored preference, then "". Stored URLs are the uploader's keys prefixed with UrlHead, and
     * duration is sent in seconds. Without a login the button comes back for a retry after it.
     */
    private void upLoadData() {
        if (App.isLoginAndGoto()) {

            String city = "";
            String lat = "";
            String lng = "";

            if (TextUtils.isEmpty(App.city)) {
                city = SharedPref.getInstance(this).getString("city", "");
            } else {
                city = App.city;
            }

            if (TextUtils.isEmpty(App.lat)) {
                lat = SharedPref.getInstance(this).getString("lat", "");
            } else {
                lat = App.lat;
            }

            if (TextUtils.isEmpty(App.lng)) {
                lng = SharedPref.getInstance(this).getString("lng", "");
            } else {
                lng = App.lng;
            }


            getP().loadData(App.userid, "", QiuniuUtil.UrlHead + videoUrl, QiuniuUtil.UrlHead + imageUrl, title_edit.getText().toString(), introduce_edit.getText().toString(), "" + duration, coin_edit.getText().toString(), lng, lat, city);
        } else {
            btnUpload.setEnabled(true);
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("上传视频");
        // A missing extra leaves videoPath null. new File(null) then throws NullPointerException,
        // which checkPath catches, so isRight stays false.
        videoPath = getIntent().getStringExtra("videoPath");
        // Must run before setVideoPlayer, which shows the scaledBitmap this produces.
        checkPath();
        init();
        setVideoPlayer();

        initExplain();
    }

    private void initExplain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_msg, null);
        TextView dialog_title_texv = (TextView) dialogView.findViewById(R.id.dialog_title_texv);
        TextView dialog_content_texv = (TextView) dialogView.findViewById(R.id.dialog_content_texv);
        TextView dialog_ok_texv = (TextView) dialogView.findViewById(R.id.dialog_ok_texv);

        dialog_ok_texv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                explainDialog.dismiss();
            }
        });

        dialog_content_texv.setText(getString(R.string.publish_konw));
        dialog_title_texv.setText("发布须知");
        dialog_ok_texv.setText("我知道了");

        builder.setView(dialogView);
        explainDialog = builder.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    public PUpload newP() {
        return new PUpload();
    }

    /**
     * Resets the screen the same way an upload failure does, so the user can try again.
     */
    public void showError(NetError error) {
        getvDelegate().toastShort("视频上传失败！");
        btnUpload.setEnabled(true);
        loadingDialog.dismiss();
    }

    /**
     * Only code "0" counts as success and closes the screen. Anything else puts the button back.
     */
    public void showData(BaseModel gankResults) {
        if (gankResults != null && "0".equals(gankResults.getCode())) {
            getvDelegate().toastShort("视频上传成功！");
            loadingDialog.dismiss();
            finish();
        } else {
            getvDelegate().toastShort("视频上传失败！");
            btnUpload.setEnabled(true);
            loadingDialog.dismiss();
        }
    }


    private void setVideoPlayer() {
        videoPlayer.setUp(videoPath, null);      //设置视频地址和请求头部
        videoPlayer.setPlayerType(111);         // IjkPlayer or MediaPlayer
        controller = new VideoPlayerController(this);
        controller.setLoadingType(2);
        controller.imageView().setBackgroundResource(R.mipmap.default_normal);
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // When checkPath failed this is null, and the preview keeps only its background resource.
        controller.imageView().setImageBitmap(scaledBitmap);


        controller.setTitle("");
        videoPlayer.setController(controller);      //设置控制器
        videoPlayer.continueFromLastPosition(true); //设置是否从上次的位置继续播放
        videoPlayer.setSpeed(1f); //设置播放速度
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception here is logged rather than passed on from onDestroy.
            controller.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared player from VideoPlayerManager each time the screen stops.
        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    public void saveImage(Bitmap bmp) {
        // A single folder under the external storage root. mkdir creates only that one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "fengwang");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name comes from the current millisecond, so each call writes a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Set only after the write and close succeed. On an exception imagePath keeps its old
            // value, so a first failure leaves it empty and checkPath refuses the upload.
            imagePath = file.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables the coin field only for code "0" with a message that parses to a positive integer.
     * For example, "20" sets the hint and a filter with bounds 0 and "20". A null result, another
     * code, zero, a negative number, or a non-numeric message whose NumberFormatException is
     * caught all end in the disabled state at the bottom. The return is the only path that skips
     * those lines.
     */
    public void showVedioPublishmaxcoinData(BaseModel gankResults) {
        if (gankResults != null && "0".equals(gankResults.getCode())) {
            try {
                if (Integer.valueOf(gankResults.getMsg()) > 0) {
                    coin_edit.setHint("您当前可以最大设置" + gankResults.getMsg() + "颗蜜蜂糖");
                    coin_edit.setFilters(new InputFilter[]{new InputFilterMinMax("0", gankResults.getMsg())});
                    coin_edit.setFocusableInTouchMode(true);
                    coin_edit.setFocusable(true);
                    coin_edit.requestFocus();
                    return;
                } else {
                    coin_edit.setHint("您当前还不可以设置蜜蜂糖");
                    coin_edit.setFocusable(false);
                    coin_edit.setFocusableInTouchMode(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        coin_edit.setHint("您当前还不可以设置蜜蜂糖");
        coin_edit.setFocusable(false);
        coin_edit.setFocusableInTouchMode(false);
    }
}
