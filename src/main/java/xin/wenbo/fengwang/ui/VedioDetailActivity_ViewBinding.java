/*
 * Wires the views of a VedioDetailActivity layout into the activity's fields and routes clicks on
 * twelve of them to the activity's single clickEvent method. The constructor looks up each id
 * under the given source view and casts it to the field's type where one is needed. For each
 * clickable id it also keeps a private reference to the view. unbind later nulls every activity
 * field, detaches each click listener kept here and drops the target, so it can succeed only once
 * per instance.
 */
package xin.wenbo.fengwang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.calravio.ycvideoplayerlib.player.VideoPlayer;

import xin.wenbo.fengwang.R;

/**
 * The type parameter lets one binding serve VedioDetailActivity or any subclass of it, while the
 * fields it writes stay those declared on VedioDetailActivity.
 */
public class VedioDetailActivity_ViewBinding<T extends VedioDetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null is what makes a
     * second unbind fail.
     */
    protected T target;

    /**
     * Each of these private references holds a view that got a click listener. They are kept so
     * unbind can still remove that listener after the matching activity field has been nulled.
     */
    private View viewIntroduceRelt;
    private View viewCommentLint;
    private View viewPlayView;
    private View viewTipBuyBtn;
    private View viewRewardBtn1;
    private View viewRewardBtn2;
    private View viewRewardBtn3;
    private View viewRewardBtn4;
    private View viewRewardBtn5;
    private View viewCloseImgv;
    /**
     * The report and back views are bound for clicks alone, so these two references are the only
     * handle to them; the activity gets no field for either.
     */
    private View viewReportVedioImgv;
    private View viewBackImgv;

    /**
     * Must run on the main thread, and source must already contain every id looked up below, since
     * every lookup here is required.
     */
    @UiThread
    public VedioDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so each view* field must be assigned
        // right after its lookup, before the next lookup overwrites it.
        View view;
        // findRequiredView throws IllegalStateException naming this description if the id is
        // absent from source, so a layout missing any of these ids fails here rather than leaving
        // a null field.
        view = Utils.findRequiredView(source, R.id.introduce_relt, "field 'introduce_relt' and method 'clickEvent'");
        // castView checks that the view is a LinearLayout and throws IllegalStateException with
        // the field description otherwise.
        target.introduce_relt = Utils.castView(view, R.id.introduce_relt, "field 'introduce_relt'", LinearLayout.class);
        viewIntroduceRelt = view;
        // After one click, the debouncing listener ignores further clicks on any debounced view
        // until a re-enable posted to the main thread runs, so a quick double tap does not call
        // clickEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to the same clickEvent with the clicked view, so
                // the activity tells them apart by id.
                target.clickEvent(p0);
            }
        });
        target.introduce_relt_texv = Utils.findRequiredViewAsType(source, R.id.introduce_relt_texv, "field 'introduce_relt_texv'", TextView.class);
        // No cast is applied here, so any view type at this id is accepted.
        target.introduce_relt_view = Utils.findRequiredView(source, R.id.introduce_relt_view, "field 'introduce_relt_view'");
        view = Utils.findRequiredView(source, R.id.comment_lint, "field 'comment_lint' and method 'clickEvent'");
        target.comment_lint = Utils.castView(view, R.id.comment_lint, "field 'comment_lint'", LinearLayout.class);
        viewCommentLint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.comment_lint_texv = Utils.findRequiredViewAsType(source, R.id.comment_lint_texv, "field 'comment_lint_texv'", TextView.class);
        target.comment_lint_num_texv = Utils.findRequiredViewAsType(source, R.id.comment_lint_num_texv, "field 'comment_lint_num_texv'", TextView.class);
        target.comment_lint_view = Utils.findRequiredView(source, R.id.comment_lint_view, "field 'comment_lint_view'");
        view = Utils.findRequiredView(source, R.id.play_view, "field 'play_view' and method 'clickEvent'");
        // Stored without a cast, unlike the typed click targets around it, so any view type with
        // this id is accepted.
        target.play_view = view;
        viewPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.tip_relt = Utils.findRequiredViewAsType(source, R.id.tip_relt, "field 'tip_relt'", RelativeLayout.class);
        target.tip_buy_texv = Utils.findRequiredViewAsType(source, R.id.tip_buy_texv, "field 'tip_buy_texv'", TextView.class);
        target.tip_coin_texv = Utils.findRequiredViewAsType(source, R.id.tip_coin_texv, "field 'tip_coin_texv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tip_buy_btn, "field 'tip_buy_btn' and method 'clickEvent'");
        target.tip_buy_btn = Utils.castView(view, R.id.tip_buy_btn, "field 'tip_buy_btn'", Button.class);
        viewTipBuyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check, and is used for views
        // that need a field but no listener.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
        target.introduce_content = Utils.findRequiredViewAsType(source, R.id.introduce_content, "field 'introduce_content'", LinearLayout.class);
        target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", RelativeLayout.class);
        target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
        target.reward_layout_lint = Utils.findRequiredViewAsType(source, R.id.reward_layout_lint, "field 'reward_layout_lint'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.reward_btn1, "field 'reward_btn1' and method 'clickEvent'");
        target.reward_btn1 = Utils.castView(view, R.id.reward_btn1, "field 'reward_btn1'", LinearLayout.class);
        viewRewardBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reward_btn2, "field 'reward_btn2' and method 'clickEvent'");
        target.reward_btn2 = Utils.castView(view, R.id.reward_btn2, "field 'reward_btn2'", LinearLayout.class);
        viewRewardBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reward_btn3, "field 'reward_btn3' and method 'clickEvent'");
        target.reward_btn3 = Utils.castView(view, R.id.reward_btn3, "field 'reward_btn3'", LinearLayout.class);
        viewRewardBtn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reward_btn4, "field 'reward_btn4' and method 'clickEvent'");
        target.reward_btn4 = Utils.castView(view, R.id.reward_btn4, "field 'reward_btn4'", LinearLayout.class);
        viewRewardBtn4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reward_btn5, "field 'reward_btn5' and method 'clickEvent'");
        target.reward_btn5 = Utils.castView(view, R.id.reward_btn5, "field 'reward_btn5'", LinearLayout.class);
        viewRewardBtn5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.tip_texv = Utils.findRequiredViewAsType(source, R.id.tip_texv, "field 'tip_texv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_imgv, "field 'close_imgv' and method 'clickEvent'");
        target.close_imgv = Utils.castView(view, R.id.close_imgv, "field 'close_imgv'", ImageView.class);
        viewCloseImgv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.cry_imgv = Utils.findRequiredViewAsType(source, R.id.cry_imgv, "field 'cry_imgv'", ImageView.class);
        target.recommendVediocontentLayout = Utils.findRequiredViewAsType(source, R.id.recommendVediocontentLayout, "field 'recommendVediocontentLayout'", XRecyclerContentLayout.class);
        target.recommentscontentLayout = Utils.findRequiredViewAsType(source, R.id.recommentscontentLayout, "field 'recommentscontentLayout'", XRecyclerContentLayout.class);
        // The description names only the method, because this view gets a click listener and is
        // stored nowhere on the activity.
        view = Utils.findRequiredView(source, R.id.report_vedio_imgv, "method 'clickEvent'");
        viewReportVedioImgv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_imgv, "method 'clickEvent'");
        viewBackImgv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    /**
     * Releases all bindings. Subclasses that override it must call this version, as CallSuper
     * marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Once target is cleared at the end, any later call lands here and throws instead of
        // touching nulled references.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the activity's fields drops its references to the views even if the activity
        // object itself stays reachable.
        target.introduce_relt = null;
        target.introduce_relt_texv = null;
        target.introduce_relt_view = null;
        target.comment_lint = null;
        target.comment_lint_texv = null;
        target.comment_lint_num_texv = null;
        target.comment_lint_view = null;
        target.play_view = null;
        target.tip_relt = null;
        target.tip_buy_texv = null;
        target.tip_coin_texv = null;
        target.tip_buy_btn = null;
        target.videoPlayer = null;
        target.introduce_content = null;
        target.comment_content = null;
        target.comment_edit = null;
        target.reward_layout_lint = null;
        target.reward_btn1 = null;
        target.reward_btn2 = null;
        target.reward_btn3 = null;
        target.reward_btn4 = null;
        target.reward_btn5 = null;
        target.tip_texv = null;
        target.close_imgv = null;
        target.cry_imgv = null;
        target.recommendVediocontentLayout = null;
        target.recommentscontentLayout = null;

        // Each listener is an anonymous class holding target, so clearing it breaks the link from
        // the view back to the activity. The view* references are still set here, because only the
        // activity fields were nulled above.
        viewIntroduceRelt.setOnClickListener(null);
        viewIntroduceRelt = null;
        viewCommentLint.setOnClickListener(null);
        viewCommentLint = null;
        viewPlayView.setOnClickListener(null);
        viewPlayView = null;
        viewTipBuyBtn.setOnClickListener(null);
        viewTipBuyBtn = null;
        viewRewardBtn1.setOnClickListener(null);
        viewRewardBtn1 = null;
        viewRewardBtn2.setOnClickListener(null);
        viewRewardBtn2 = null;
        viewRewardBtn3.setOnClickListener(null);
        viewRewardBtn3 = null;
        viewRewardBtn4.setOnClickListener(null);
        viewRewardBtn4 = null;
        viewRewardBtn5.setOnClickListener(null);
        viewRewardBtn5 = null;
        viewCloseImgv.setOnClickListener(null);
        viewCloseImgv = null;
        viewReportVedioImgv.setOnClickListener(null);
        viewReportVedioImgv = null;
        viewBackImgv.setOnClickListener(null);
        viewBackImgv = null;

        // Cleared last so the guard above catches a repeat call.
        this.target = null;
    }
}
