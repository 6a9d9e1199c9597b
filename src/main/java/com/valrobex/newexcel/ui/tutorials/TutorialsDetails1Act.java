/*
 * Plays one tutorial video whose address and numeric id arrive as intent extras, then decides on
 * completion where to go next. initTitle reads the extras that initViews depends on, so the URL
 * must be set before the player is configured. When playback ends, ids -1 and -2 store "0" in a
 * saved flag, forward to the import or photo screen and close this one. Any other id only records
 * that the intro video was watched, and only when the URL matches it.
 */
package com.valrobex.newexcel.ui.tutorials;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.utils.SharePreUtil;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.data.AppManager;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.ui.MainActivity;
import com.valrobex.newexcel.ui.home.file.activity.ImportFileActivity;
import com.valrobex.newexcel.ui.home.photo.TakePhotosAct;

public class TutorialsDetails1Act extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.videoView)
    VideoView videoView;
    String url;
    /**
     * Defaults to 0 when the extra is absent, which sends completion into the listener's last
     * branch.
     */
    int id;
    private int total = 0;
    @Override
    protected int initRootView()
    {
        return R.layout.activity_tutorials_details1;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText(getString(R.string.tutorials_details_title));
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initViews()
    {
        Log.e("TAG", "initViews: -----url："+url );
        // Depends on initTitle having filled url first.
        Uri uri = Uri.parse(url);
        videoView.setMediaController(new MediaController(this));  //显示控制条
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());  //播放完成回调
        videoView.setVideoURI(uri);  //设置视频路径
        videoView.start();  //开始播放视频
    }

   class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Storing "0" before the jump changes the saved flag for that screen, and finish
            // removes this player from the back stack.
            if (id == -1) {  //导入文件
                PreferencesUtils.saveImportVideoShow(TutorialsDetails1Act.this, "0");
                AppManager.getInstance().jumpActivity(TutorialsDetails1Act.this, ImportFileActivity.class, null);
                finish();
            } else if (id == -2) {
                PreferencesUtils.saveTakePhotoVideoShow(TutorialsDetails1Act.this, "0");
                AppManager.getInstance().jumpActivity(TutorialsDetails1Act.this, TakePhotosAct.class, null);
                finish();
            } else {
                // The watched flag is set only for the intro video's exact URL, so other tutorials
                // leave it untouched.
                if (url.equals(MainActivity.INTRO_VIDEO)) {
                    SharePreUtil.putBoolean(TutorialsDetails1Act.this, "videoView", true);
                }
            }
            // Runs in every branch, including after finish has been called.
            Toast.makeText(TutorialsDetails1Act.this, "播放完成了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListener()
    {

    }

    @Override
    @OnClick(R.id.iv_backBtn)
    public void onClick(View view)
    {
        if (view.getId() == R.id.iv_backBtn)
        {
            finish();
        }
    }

    @Override
    public void onCheckedChangeds(int checkPosition)
    {

    }


}
