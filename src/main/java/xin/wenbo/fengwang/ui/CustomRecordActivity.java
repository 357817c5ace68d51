/*
 * Records video from the back camera and the microphone into an MP4 file in internal storage, then
 * hands the file's path to the upload screen. clickEvent uses recorder as its state. When recorder
 * is null, a tap asks PermissionHelper for camera and audio rights, and the success callback calls
 * startRecord; otherwise the tap calls stopRecord. The start-failure path and stopRecord both end
 * in release, which frees the recorder and camera and resets the button label. onDestroy calls
 * release too, so nothing stays open.
 */
package xin.wenbo.fengwang.ui;

import android.Manifest;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import java.io.File;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.permission.PermissionHelper;
import xin.wenbo.fengwang.permission.PermissionInterface;

/**
 * Records a video with the device camera and microphone through MediaRecorder. The first tap
 * starts recording (after the camera and audio permissions), the second stops it and opens
 * UploadActivity with the file under "videoPath".
 */
public class CustomRecordActivity extends BaseXActivity implements PermissionInterface {

    @BindView(R.id.surface_view)
    SurfaceView surface_view;
    @BindView(R.id.record_btn)
    Button record_btn;

    Camera camera;
    MediaRecorder recorder;
    String videoPath;
    private PermissionHelper mPermissionHelper;

    @OnClick({R.id.record_btn})
    public void clickEvent(View view) {
        if (recorder == null) mPermissionHelper.requestPermissions();
        else stopRecord();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // clickEvent dereferences the helper, so it has to be built here before the first tap.
        mPermissionHelper = new PermissionHelper(this, this);
    }

    private void startRecord() {
        // Names are unique per millisecond: a start at 1234567890123 ms gives
        // record_1234567890123.mp4 under getFilesDir().
        videoPath = new File(getFilesDir(), "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(surface_view.getHolder());
            camera.startPreview();
            // The camera must be unlocked before MediaRecorder.setCamera, so that the recorder can
            // take it over.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs its sources set before the output format, and the format set
            // before the encoders and output file; otherwise prepare or the setters fail.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 3 * 1024 * 1024 is 3,145,728 bits per second.
            recorder.setVideoEncodingBitRate(3 * 1024 * 1024);
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(surface_view.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            record_btn.setText("停止");
        } catch (Exception e) {
            e.printStackTrace();
            // A failure at any step leaves partly built objects. release drops them and sets
            // recorder to null, so the next tap starts over with a permission request.
            release();
            getvDelegate().toastShort("无法录制视频");
        }
    }

    private void stopRecord() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Thrown when stopped before any data was recorded; the file is then unusable.
            release();
            getvDelegate().toastShort("录制时间太短");
            return;
        }
        // The recorder and camera are freed before the upload screen opens and this one finishes.
        release();
        Router.newIntent(context).putString("videoPath", videoPath).to(UploadActivity.class).launch();
        finish();
    }

    private void release() {
        // Each part is null-checked, so a second call, such as from onDestroy after stopRecord,
        // does not free anything twice.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        record_btn.setText("录制");
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customrecord;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    @Override
    public int getPermissionsRequestCode() {
        return 10001;
    }

    @Override
    public void requestPermissionsSuccess() {
        startRecord();
    }

    @Override
    public void requestPermissionsFail() {
        getvDelegate().toastShort("需要相机和录音权限");
    }
}
