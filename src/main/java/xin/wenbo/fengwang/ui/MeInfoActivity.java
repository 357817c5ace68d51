/*
 * Shows and edits the signed-in user's profile. initData reads the ApiMeTUserEntity passed under
 * "userinfo", fills the views, then asks for camera and storage permissions, and closes the screen
 * if they are refused. The sex, birthday and city pickers write each choice both to its view and
 * to the entity. A new avatar comes from the camera or gallery through onActivityResult, which
 * records a local file path in static fields. save uploads that file first, if one was picked, and
 * hands the form to the presenter, whose reply arrives in showSubmintData or showError.
 */
package xin.wenbo.fengwang.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.http.ResponseInfo;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.permission.PermissionHelper;
import xin.wenbo.fengwang.permission.PermissionInterface;
import xin.wenbo.fengwang.present.PMeInfo;
import xin.wenbo.fengwang.util.FileUtil;
import xin.wenbo.fengwang.util.QiuniuUtil;
import xin.wenbo.fengwang.util.QnUploadHelper;
import xin.wenbo.fengwang.util.StringsUtil;
import xin.wenbo.fengwang.widget.LoadingDialog;
import xin.wenbo.fengwang.widget.SelectPicPopupWindow;

public class MeInfoActivity extends BaseXActivity<PMeInfo> implements PermissionInterface {
    @BindView(R.id.account_texv)
    TextView account_texv;
    @BindView(R.id.avatar_imgv)
    RoundedImageView avatar_imgv;
    @BindView(R.id.nickname_edit)
    EditText nickname_edit;
    @BindView(R.id.signature_edit)
    EditText signature_edit;
    @BindView(R.id.sex_texv)
    TextView sex_texv;
    @BindView(R.id.birthday_texv)
    TextView birthday_texv;
    @BindView(R.id.city_texv)
    TextView city_texv;
    @BindView(R.id.save_texv)
    TextView save_texv;

    @BindView(R.id.exit_btn)
    Button exit_btn;


    /**
     * The profile being edited. It is set only from the "userinfo" extra, and the pickers and save
     * dereference it, so those paths expect the extra to be present.
     */
    ApiMeTUserEntity apiMeTUserEntity;
    List<HotCity> hotCities = new ArrayList<>();


    /**
     * Set when a gallery pick or camera shot returns. Together with a non-empty avaterUriPath, it
     * makes save upload a new image instead of reusing the existing avatar URL.
     */
    private boolean avaterFlag = false;//头像是否更改了

    /* 请求识别码 */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static, so these values outlive this instance and are shared by every MeInfoActivity.
     * tempUri is the file location shown when a camera result cannot be decoded.
     */
    protected static Uri tempUri;
    protected static String avaterUriPath;
    /**
     * Date the birthday picker opens on, with pmonth 1-based. Each pick overwrites these, so the
     * next dialog reopens on the last chosen date.
     */
    int pyear = 2008;
    int pmonth = 8;
    int pday = 8;
    /**
     * Indexes match the sex codes used by getSex: position 0 is code 0 and position 1 is code 1.
     */
    private String[] sexArry = new String[]{"女", "男"};


    /**
     * Created only in initInfo, so it exists only when the intent supplied userinfo. save shows it
     * and each result path dismisses it.
     */
    LoadingDialog loadingDialog;

    private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框


    /**
     * Clicks are wired to this method through the binding class. The exit case drops the user id
     * both in memory and in shared preferences before the process is ended.
     */
    @OnClick({R.id.city_texv, R.id.birthday_texv, R.id.sex_texv, R.id.save_texv, R.id.exit_btn})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.save_texv:
                save();
                break;
            case R.id.sex_texv:
                showSexChooseDialog();
                break;
            case R.id.birthday_texv:
                setBirthday(); //设置出生日期
                break;
            case R.id.city_texv:
                setCity();
                break;
            case R.id.exit_btn:

                App.userid = null;
                SharedPref.getInstance(this).putString("userid", "xx");
                // Delaying the exit by 1000 ms lets this click handler return before the process
                // ends.
                sex_texv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                },1000);

                break;
        }
    }

    /**
     * The loading dialog shown here is dismissed by showSubmintData, showError or a failed avatar
     * upload.
     */
    private void save() {
        loadingDialog.show();
        // Uploads only if a new image was picked and its path was resolved. When the gallery path
        // lookup failed, avaterUriPath is null and the current avatar URL is resent unchanged.
        if (avaterFlag && !TextUtils.isEmpty(avaterUriPath)) {
            System.out.println("头像：" + avaterUriPath);
            // The remote key joins the user name to the current time in milliseconds, so repeated
            // uploads by one user get distinct keys.
            String keys = App.username + "-" + System.currentTimeMillis();
            QnUploadHelper.uploadPic(avaterUriPath, keys, new QnUploadHelper.UploadCallBack() {
                @Override
                public void success(String url) {
                    Log.i("image_uri", url);
                    // The upload returns a key relative to UrlHead, so the two are concatenated to
                    // store a full URL. Sex here is read from the entity, which
                    // showSexChooseDialog keeps in step with sex_texv.
                    getP().loadTuserEditData(nickname_edit.getText().toString(), QiuniuUtil.UrlHead + url,
                            apiMeTUserEntity.getSex() + "", city_texv.getText().toString(),
                            birthday_texv.getText().toString(), signature_edit.getText().toString());
                }

                @Override
                public void fail(String key, ResponseInfo info) {
                    Log.i("key", key + info.error);
                    getvDelegate().toastShort("头像上传失败！");
                    loadingDialog.dismiss();
                }
            });
        } else {
            // Without a new image, the existing avatar URL is kept and sex is parsed back from its
            // label, so a user shown "未知" is sent as -1.
            getP().loadTuserEditData(nickname_edit.getText().toString(), apiMeTUserEntity.getAvatar(),
                    getSex(sex_texv.getText().toString()) + "", city_texv.getText().toString(),
                    birthday_texv.getText().toString(), signature_edit.getText().toString());
        }
    }

    /**
     * 日期选择框
     */
    private void setBirthday() {
        // The picker's month is 0-based. Picking August delivers monthOfYear 7, which is stored as
        // pmonth 8, and the dialog is opened with pmonth - 1 to match.
        DatePickerDialog datePicker = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                pyear = year;
                pmonth = monthOfYear + 1;
                pday = dayOfMonth;
                // Month and day are not zero-padded, so the eighth of August 2008 is written as
                // "2008-8-8" to both the entity and the label.
                apiMeTUserEntity.setBirthday(pyear + "-" + pmonth + "-" + pday);
                birthday_texv.setText(pyear + "-" + pmonth + "-" + pday);
            }
        }, pyear, pmonth - 1, pday);

        datePicker.show();
    }


    private void showSexChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);        //弹出对话框
        // Index 0 is preselected whatever the current value is. The chosen index's label maps
        // straight to its sex code through getSex(String).
        builder.setSingleChoiceItems(sexArry, 0, new DialogInterface.OnClickListener() {        //设置选项
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sex_texv.setText(sexArry[which]);
                apiMeTUserEntity.setSex(getSex(sexArry[which])); //设置性别
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Pads single-digit days with a leading zero: 7 gives "07", while 12 gives "12".
     */
    public String getBirthdayStrDay(int day) {
        return day > 9 ? (day + "") : ("0" + day);
    }


    /**
     * The steps run in this order: the upload helper is initialized before any save can run, the
     * entity is read before initInfo uses it, and the permission request comes last, so a refusal
     * finishes an already built screen.
     */
    @Override
    public void initData(Bundle savedInstanceState) {


        QnUploadHelper.init(QiuniuUtil.appKey, QiuniuUtil.appSecret);//初始化七牛云
        initHeader();//初始化标题
        setTitle("个人资料");

        // If the extra is missing, the views stay empty and loadingDialog is never created.
        apiMeTUserEntity = (ApiMeTUserEntity) getIntent().getSerializableExtra("userinfo");

        if (apiMeTUserEntity != null) {
            initInfo();
        }

        // Fixed list offered as quick choices in the city picker. Each entry carries a name, a
        // province and a code for the picker library.
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));


        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(Environment.getExternalStorageDirectory() + "/AndroidPersonal_icon");
        // Creates the directory that the camera and crop intents write image.jpg into, so it
        // exists before either is launched.
        if (!outputImage.exists()) {
            outputImage.mkdirs();
        }
        avatar_imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup is built on each tap, and itemsOnClick dismisses whatever
                // menuWindow holds, so the field must refer to the latest popup.
                menuWindow = new SelectPicPopupWindow(MeInfoActivity.this, itemsOnClick);
                menuWindow.setPhotoText();
                menuWindow.showAtLocation(MeInfoActivity.this.findViewById(R.id.account_texv),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


        // The helper reports the user's answer through requestPermissionsSuccess or
        // requestPermissionsFail.
        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionHelper.requestPermissions();

    }


    //初始化信息
    private void initInfo() {
        loadingDialog = new LoadingDialog(this, "正在提交...", R.mipmap.ic_dialog_loading);
        account_texv.setText(apiMeTUserEntity.getAccount());
        if (!TextUtils.isEmpty(apiMeTUserEntity.getAvatar())) {
            // Glide loads the remote avatar as a bitmap and shows the default image until it
            // arrives. An empty URL leaves the layout's own image in place.
            Glide.with(this).load(apiMeTUserEntity.getAvatar()).
                    asBitmap().placeholder(R.mipmap.default_normal).into(avatar_imgv);
        }
        nickname_edit.setText(apiMeTUserEntity.getNickname());
        // The Integer overload turns the stored code into a label, with null or unknown codes
        // shown as "未知".
        sex_texv.setText(this.getSex(apiMeTUserEntity.getSex()));
        signature_edit.setText(StringsUtil.getString(apiMeTUserEntity.getSignature()));
        birthday_texv.setText(StringsUtil.getDataStr(apiMeTUserEntity.getBirthday()));
        city_texv.setText(apiMeTUserEntity.getCity());
    }

    private void setCity() {
        // Each pick writes the city name to both the label and the entity. Cancelling changes
        // nothing and only shows a toast.
        CityPicker.from(this) //activity或者fragment
                .enableAnimation(true)    //启用动画效果
                .setHotCities(hotCities)    //指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        city_texv.setText(data.getName());

                        apiMeTUserEntity.setCity(data.getName()); //设置城市
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLocate() {
                    }
                })
                .show();

    }

    /**
     * Maps 0 to "女" and 1 to "男". Null and any other value give "未知", which the String overload
     * turns into -1.
     */
    public String getSex(Integer sex) {
        if (sex != null && sex == 0) {
            return "女";
        } else if (sex != null && sex == 1) {
            return "男";
        } else {
            return "未知";
        }
    }

    /**
     * Inverse of the Integer overload: "女" is 0, "男" is 1, and any other text, including "未知" or
     * null, is -1.
     */
    public Integer getSex(String sex) {
        if ("女".equals(sex)) {
            return 0;
        } else if ("男".equals(sex)) {
            return 1;
        } else {
            return -1;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_meinfo;
    }

    @Override
    public PMeInfo newP() {
        return new PMeInfo();
    }

    /**
     * Presenter's failure callback. It closes the dialog opened by save before showing the
     * message.
     */
    public void showError(String error) {
        loadingDialog.dismiss();
        getvDelegate().toastShort(error);
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // The popup is closed first. The camera and gallery choices both come back through
        // onActivityResult under their request codes.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    // 调用照相机
                    Intent openCameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);

                    // tempUri keeps a file URI to the shot as the fallback onActivityResult shows
                    // when decoding fails.
                    tempUri = Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory() + "/AndroidPersonal_icon", "image.jpg"));
                    Log.d("11111111", tempUri.toString());
                    // 将拍照所得的相片保存到SD卡的AndroidPersonal_icon目录
                    File outputImage = new File(Environment.getExternalStorageDirectory() + "/AndroidPersonal_icon", "image.jpg");

                    // The FileProvider content URI lets the camera app write into this app's file.
                    // Its authority is the package name plus ".fileprovider".
                    Uri theImageUri = FileProvider.getUriForFile(MeInfoActivity.this.getApplication(), MeInfoActivity.this.getApplication().getPackageName() + ".fileprovider", outputImage);

                    // Both calls use the same key, so the content URI put second is the one the
                    // camera receives.
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, theImageUri);
                    openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                    startActivityForResult(openCameraIntent, TAKE_PICTURE);
                    break;
                case R.id.btn_pick_photo:
                    // 调用相册
                    Intent openAlbumIntent = new Intent(
                            Intent.ACTION_GET_CONTENT);
                    // Any image type may be chosen. The result arrives as a URI in data.getData().
                    openAlbumIntent.setType("image/*");

                    //用startActivityForResult方法，在onActivityResult()方法中拿到图片
                    startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Cancelled or failed results change nothing, since every branch sits inside the RESULT_OK
     * check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    try {
                        avaterFlag = true; //头像改变了
                        // The content URI is turned into a file path, because the upload takes a
                        // path. If this throws, the URI is shown directly instead, and no earlier
                        // path is left for save to upload.
                        avaterUriPath = FileUtil.getRealPathFromUri(this, data.getData());
                        System.out.println("path2:" + avaterUriPath);
                        // BitmapFactory.decodeFile returns null for an unreadable file rather than
                        // throwing, and the image view is then left empty.
                        avatar_imgv.setImageBitmap(BitmapFactory.decodeFile(avaterUriPath));
                    } catch (Exception e) {
                        e.printStackTrace();
                        avaterUriPath = null;
                        avatar_imgv.setImageURI(data.getData());
                    }
                    break;
                case TAKE_PICTURE:
                    try {
                        // The camera was told to write to this fixed file, so the path is rebuilt
                        // rather than read from data. Each new shot overwrites the previous one.
                        avaterUriPath = Environment.getExternalStorageDirectory() + "/AndroidPersonal_icon/image.jpg";
                        System.out.println("path:" + avaterUriPath);
                        avatar_imgv.setImageBitmap(BitmapFactory.decodeFile(avaterUriPath));
                        // The flag is set only after decoding. An exception before this point
                        // leaves the flag as it was and shows tempUri instead.
                        avaterFlag = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        avatar_imgv.setImageURI(tempUri);
                    }
                    break;

                // 调用系统裁剪图片后回调
                case CROP_SMALL_PICTURE:
                    // Crop results are read from the intent's extras, so a null intent is ignored.
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }

    }

    /**
     * 裁剪图片
     */
    protected void startPhotoZoom(Uri uri) throws Exception {
        try {
            // A null uri is only logged; the crop intent is still built and started with it.
            if (uri == null) {
                Log.i("tag", "The uri is not exist.");
            }
            tempUri = uri;

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // The crop writes to the same image.jpg the camera uses, replacing any earlier shot.
            Uri uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory()
                    + "/AndroidPersonal_icon/image.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 150);
            // Requests a square 150 x 150 crop. Because return-data is true, the bitmap also comes
            // back in the result extras under "data", which setImageToView reads.
            intent.putExtra("outputY", 150);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, CROP_SMALL_PICTURE);
        } catch (Exception e) {
            // Any failure is rethrown unchanged, and the throws clause leaves it to the caller to
            // handle.
            throw e;
        }
    }

    /**
     * 保存裁剪之后的图片数据
     */

    protected void setImageToView(Intent data) {
        // Without extras, the avatar on screen stays unchanged.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");

            //渲染UI上的头像
            avatar_imgv.setImageBitmap(photo);

            uploadPic(photo);
        }
    }

    private void uploadPic(Bitmap bitmap) {
        String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AndroidPersonal_iconimage_icon";
        Log.d("imagePath", "" + imagePath);
    }


    private PermissionHelper mPermissionHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // When the helper reports the result as not handled, it is passed on to the superclass.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code that PermissionHelper uses for the request built from getPermissions.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void requestPermissionsSuccess() {
        initViews();
    }

    @Override
    public void requestPermissionsFail() {
        // Without camera and storage access the screen closes, since photos are written to
        // external storage.
        finish();
    }

    private void initViews() {

    }


    public void showSubmintData(BaseModel gankResults) {
        loadingDialog.dismiss();
        // Only a non-null result with code "0" counts as success. Success posts a UserEvent so
        // EventBus subscribers learn that the profile changed.
        if(gankResults!=null&&"0".equals(gankResults.getCode())){
            getvDelegate().toastShort("保存成功！");
            EventBus.getDefault().post(new UserEvent());
        }else{
            getvDelegate().toastShort("保存失败！");
        }
    }
}
