/*
 * Hosts four tab fragments in one frame and swaps between them from the radio group. Tab position
 * i pairs TAB_IDS[i] with fragments[i], and current records the fragment on show. At start it asks
 * the user to accept the terms and starts the intro video preview, a helper that OpenVipAct also
 * uses. A search from the home tab goes through doSearch, which moves to the template tab before
 * it hands over the text.
 */
package com.valrobex.newexcel.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.data.AppManager;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.ui.fragment.HomeFragment;
import com.valrobex.newexcel.ui.fragment.MinFragment;
import com.valrobex.newexcel.ui.fragment.TemplateFragment;
import com.valrobex.newexcel.ui.fragment.TutorialsFragment;
import com.valrobex.newexcel.ui.tutorials.TutorialsDetails1Act;
import com.valrobex.newexcel.view.UserTermsDialog;

/**
 * 首页：四个标签（首页、模板、教程、我的）和介绍视频的悬浮窗
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * 介绍视频，看完后 TutorialsDetails1Act 记下 "videoView"
     */
    public static final String INTRO_VIDEO = "http://video.example/1648806821957";
    /**
     * Radio button ids in tab order; the position of an id here is its index into fragments.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_template, R.id.rb_tutorials, R.id.rb_min};

    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.rg_home)
    RadioGroup rgHome;
    @BindView(R.id.videoViewBtn)
    ConstraintLayout fab;
    @BindView(R.id.scaleVideo)
    VideoView videoView;

    private final Fragment[] fragments = new Fragment[4];
    /**
     * Stays -1 until the first switch, so the first switch has nothing to hide.
     */
    private int current = -1;

    public interface OnTemplateSearchListener {
        void onSearch(String data);
    }

    @Override
    protected int initRootView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        fragments[0] = new HomeFragment();
        fragments[1] = new TemplateFragment();
        fragments[2] = new TutorialsFragment();
        fragments[3] = new MinFragment();
        rgHome.setOnCheckedChangeListener(this);
        onCheckedChangeds(0);
        showIntroVideo(this, fab, videoView);
    }

    @Override
    protected void initData() {
        // Shown until the stored terms flag equals "1". The dialog cannot be cancelled, so the
        // user must either accept, which stores "1", or decline, which exits the app.
        if (!"1".equals(PreferencesUtils.getUserTerms())) {
            UserTermsDialog dialog = new UserTermsDialog(this, R.style.MyDialog);
            dialog.setCancelable(false);
            dialog.setDeleteOnclickListener(() -> {
                PreferencesUtils.saveUserTerms(this, "1");
                dialog.dismiss();
            });
            dialog.setCancelOnclickListener(() -> {
                dialog.dismiss();
                AppManager.exitApp();
            });
            dialog.show();
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * 悬浮的介绍视频：没看完前循环预览，点击打开完整视频
     */
    public static void showIntroVideo(Activity activity, View fab, VideoView videoView) {
        // Once the "videoView" flag is set, the preview stays hidden and no video is loaded.
        if (SharePreUtil.getBoolean(activity, "videoView", false)) {
            fab.setVisibility(View.GONE);
            return;
        }
        fab.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(INTRO_VIDEO));
        // Muting and looping wait for the prepared callback, because the player only becomes
        // available at that point.
        videoView.setOnPreparedListener(mp -> {
            mp.setVolume(0f, 0f);
            mp.setLooping(true);
        });
        videoView.start();
        fab.setOnClickListener(v -> {
            Intent intent = new Intent(activity, TutorialsDetails1Act.class);
            intent.putExtra("url", INTRO_VIDEO);
            activity.startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids that are not in TAB_IDS, such as -1 after a cleared check, match nothing and leave
        // the tab unchanged.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                onCheckedChangeds(i);
            }
        }
    }

    /**
     * 切换到第 index 个标签
     */
    @Override
    public void onCheckedChangeds(int index) {
        ((RadioButton) findViewById(TAB_IDS[index])).setChecked(true);
        // The button is checked first so that calls from code keep the bar in step. That check can
        // fire onCheckedChanged, which re-enters with the same index and does the switch; this
        // test then stops the outer call from switching a second time.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // Fragments are hidden rather than removed, so each one is added to fl_home only on its
        // first visit and keeps its state after that.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_home, fragments[index]);
        }
        current = index;
        // Committed synchronously, so isAdded() is already true on the next switch and the
        // template fragment is in place before doSearch continues.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 首页的搜索：切到模板页并交给它搜索
     */
    public void doSearch(String data) {
        // Switches first so that the template tab is the one on show when it receives the search
        // text.
        onCheckedChangeds(1);
        ((TemplateFragment) fragments[1]).searchListener.onSearch(data);
    }
}
