/*
 * Hosts three swipeable feed pages and a tab strip whose underline cursor follows the selected
 * page, plus entry points to recording, picking a video and the profile screen. initView builds
 * the pager, then a posted runnable captures the tab widths and selects the middle page; from then
 * on both tab clicks and page changes go through cursorAnim, which sizes and moves the cursor from
 * btnArgs and widthArgs. Picking a video asks for storage permission when it is not yet granted,
 * opens the gallery, and onActivityResult turns the returned URI into a file path for
 * UploadActivity. A UserEvent on the bus makes the presenter reload its data.
 */
package xin.wenbo.fengwang.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xin.wenbo.fengwang.GlobalVariable;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.adapter.MyFragmentPagerAdapter;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.present.PHome;
import xin.wenbo.fengwang.ui.fragment.FollowFragment;
import xin.wenbo.fengwang.ui.fragment.NearFragment;
import xin.wenbo.fengwang.ui.fragment.RecommendFragment;
import xin.wenbo.fengwang.util.ScreenUtil;
import xin.wenbo.fengwang.widget.SelectPicPopupWindow;

public class HomeActivity extends BaseXActivity<PHome> implements ViewPager.OnPageChangeListener {

    @BindView(R.id.cursor_btn)
    ImageView cursor;
    @BindView(R.id.btn_follow)
    Button btn_follow;
    @BindView(R.id.btn_recommend)
    Button btn_recommend;
    @BindView(R.id.btn_near)
    Button btn_near;
    @BindView(R.id.myviewpager)
    ViewPager myviewpager;
    @BindView(R.id.imv_add)
    ImageView imv_add;
    @BindView(R.id.imv_me)
    ImageView imv_me;
    private ArrayList<Fragment> fragments;
    /**
     * Left edge of the cursor before its inset, rebuilt from zero on each cursorAnim call as the
     * sum of the widths of the tabs left of the selected one.
     */
    float cursorX = 0f;
    SelectPicPopupWindow menuWindow;
    /**
     * Tabs in pager order, so indexes 0, 1 and 2 match the follow, recommend and near pages.
     */
    private Button[] btnArgs;
    /**
     * Tab widths in the same order as btnArgs, captured once after first layout; null until then,
     * so an earlier cursorAnim call fails inside its own catch.
     */
    private int[] widthArgs;
    /**
     * Handles the two buttons of the popup built in clickEvent; menuWindow is set there before the
     * popup is shown, so it is present whenever this listener fires.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                // 拍照
                case R.id.btn_take_photo:
                    Router.newIntent(context).to(CustomRecordActivity.class).launch();
                    break;
                // 相册选择视频
                case R.id.btn_pick_photo:
                    // Only the write permission is checked, but both storage permissions are
                    // requested under code 0, which onRequestPermissionsResult matches.
                    if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HomeActivity.this, mPermissionList, 0);
                    } else {
                        choosePhoto();
                    }
                    break;
                default:
                    break;
            }
        }

    };
    String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    //打开相册
    private void choosePhoto() {
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null);
        // Picks from the videos content URI.
        intentToPickPic.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        // The request code must match the case handled in onActivityResult.
        startActivityForResult(intentToPickPic, GlobalVariable.GALLERY_REQUEST_CODE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views are set up before subscribing and loading, and the subscription made here is
        // undone in onDestroy.
        initView();
        EventBus.getDefault().register(this);
        getP().loadData();
    }

    @Override
    public PHome newP() {
        return new PHome();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("HomeActivity:==>" + requestCode);
        // Cancelled or failed picks skip straight to the call to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GlobalVariable.GALLERY_REQUEST_CODE:
                    try {
                        // A null data Intent or a failed lookup throws inside this try, so the
                        // user sees the failure toast instead of a crash.
                        File videoFile = getFileByUri(data.getData());
                        // A URI scheme other than file or content yields null here and nothing is
                        // launched.
                        if (videoFile != null) {
                            String path = videoFile.getAbsolutePath();
                            if (!TextUtils.isEmpty(path)) {
                                System.out.println("path:" + path);
                                // Every "/raw/" segment is removed before the path is passed as
                                // the videoPath extra; for example "/raw//storage/a.mp4" becomes
                                // "/storage/a.mp4".
                                Router.newIntent(context).putString("videoPath", path.replace("/raw/", "")).to(UploadActivity.class).launch();
                            } else {
                                System.out.println("路径读取为空:" + path);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "视频读取失败！", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
        // The base class still receives every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //通过uri获取file的绝对路径
    public File getFileByUri(Uri uri) {
        // Resolves a file or content URI to a filesystem path and returns null for any other
        // scheme.
        String path = null;
        // For a file URI the decoded path is looked up in the media store's images table by its
        // DATA column; the loop leaves path from the last matching row, and with no match path
        // keeps the decoded URI path.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                // Undoes percent encoding, so "%20" in the URI becomes a space before the query
                // compares it.
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For a content URI the provider is asked for its DATA column, and only the first row
            // is read.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);
            // With no row, path stays null, and new File(null) throws NullPointerException. The
            // caller's catch tells the user. The cursor is closed even when the lookup throws.
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
            return new File(path);
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMeInfo(UserEvent userEvent) {
        System.out.println("HOME update userinfo------------------");
        getP().loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @OnClick({R.id.imv_add, R.id.imv_me, R.id.btn_follow, R.id.btn_recommend, R.id.btn_near})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.imv_add:
                // A new popup is built on each tap and kept in menuWindow so itemsOnClick can
                // dismiss it.
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
                //显示窗口
                menuWindow.showAtLocation(this.findViewById(R.id.imv_add), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.imv_me:
                Router.newIntent(this).to(MeActivity.class).launch();
                break;
            case R.id.btn_follow:
                // Switches without animation; cursorAnim is also called directly because
                // onPageSelected does not fire when the tapped page is already current.
                myviewpager.setCurrentItem(0, false);
                cursorAnim(0);
                break;
            case R.id.btn_recommend:
                myviewpager.setCurrentItem(1, false);
                cursorAnim(1);
                break;
            case R.id.btn_near:
                myviewpager.setCurrentItem(2, false);
                cursorAnim(2);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first result, the write permission, decides whether the gallery opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    choosePhoto();
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void initView() {
        //初始化
        btnArgs = new Button[]{btn_follow, btn_recommend, btn_near};

        fragments = new ArrayList<>();
        fragments.add(new FollowFragment());
        fragments.add(new RecommendFragment());
        fragments.add(new NearFragment());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        myviewpager.setAdapter(adapter);
        resetButtonColor();
        // Button widths are only known after layout, so read them in post()
        btn_follow.post(new Runnable() {
            @Override
            public void run() {
                // The pager starts on page 0, so this switch to page 1 also fires onPageSelected
                // through the listener attached below; the direct cursorAnim call repeats the same
                // placement.
                widthArgs = new int[]{btn_follow.getWidth(), btn_recommend.getWidth(), btn_near.getWidth()};
                myviewpager.setCurrentItem(1, false);
                cursorAnim(1);
            }
        });
        myviewpager.addOnPageChangeListener(this);
        // A limit of 3 with three pages keeps every fragment alive while off screen.
        myviewpager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Gives all three tabs the same unselected color; cursorAnim then recolors the selected one.
     */
    public void resetButtonColor() {
        btn_follow.setTextColor(Color.parseColor("#111111"));
        btn_recommend.setTextColor(Color.parseColor("#111111"));
        btn_near.setTextColor(Color.parseColor("#111111"));
    }

    public void cursorAnim(int curItem) {
        try {
            //设置底部按钮游标宽度
            cursorX = 0;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor.getLayoutParams();
            // Cursor width is the tab width minus the first tab's left padding twice and minus 34
            // dp, leaving it inset on both sides; with 300 px tabs, 20 px padding and 34 dp at 102
            // px, the width is 300 - 40 - 102 = 158 px.
            lp.width = widthArgs[curItem] - btnArgs[0].getPaddingLeft() * 2 - ScreenUtil.dip2px(this, 34);
            System.out.println("lp.width:" + lp.width);
            System.out.println("widthArgs[curItem]:" + widthArgs[curItem]);
            System.out.println("btnArgs[0].getPaddingLeft() * 2:" + btnArgs[0].getPaddingLeft() * 2);
            cursor.setLayoutParams(lp);
            // Calculate the x axis offset dynamically
            for (int i = 0; i < curItem; i++) {
                cursorX += btnArgs[i].getWidth();
            }
            //重置颜色，重新设置选中颜色
            resetButtonColor();
            btnArgs[curItem].setTextColor(getResources().getColor(R.color.coloCoinFont));
            // Adds the selected tab's left padding and half of the 34 dp inset; with the numbers
            // above and curItem 2, cursorX is 600 and x is 600 + 20 + 51 = 671, so the cursor
            // spans 671 to 829 inside the third tab's 600 to 900.
            cursor.setX(cursorX + btnArgs[curItem].getPaddingLeft() + ScreenUtil.dip2px(this, 17));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * This method will be invoked when a new page becomes selected.
     */
    @Override
    public void onPageSelected(int position) {
        // Swipes and programmatic page switches both land here, keeping cursor and tab colors in
        // step with the page.
        cursorAnim(position);
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
