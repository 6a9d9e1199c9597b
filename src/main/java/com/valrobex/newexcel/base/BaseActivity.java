/*
 * Base for the app's screens: onCreate sets the layout a subclass names and binds its ButterKnife
 * views. It then calls the title, view, data and listener setup in that order, and onDestroy
 * releases the binding. It also posts page and button events to the backend, a path BaseFragment
 * reuses.
 */
package com.valrobex.newexcel.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.valrobex.newexcel.bean.Null;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.network.transformers.HttpResultFunc;
import com.valrobex.newexcel.network.transformers.TransformUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Actions;

public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initRootView());
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is set.
        unbinder = ButterKnife.bind(this);
        initTitle();
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected abstract int initRootView();

    protected abstract void initTitle();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListener();

    public abstract void onCheckedChangeds(int index);

    /**
     * 埋点：页面和按钮名上报到后台，结果不影响页面
     */
    public void getBuryingPoint(String page, String name) {
        postBuryingPoint(page, name);
    }

    static void postBuryingPoint(String page, String name) {
        JSONObject json = new JSONObject();
        json.put("page", page);
        json.put("name", name);
        // Sent as a JSON object with two keys, page and name.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJSONString());
        // Runs on an io thread; any failure reaches the empty error action, so it is dropped and
        // the screen never sees it.
        RetrofitManager.createService(UserApiService.class).getAppBuryingPoint(body)
                .onErrorResumeNext(new HttpResultFunc<Null>())
                .compose(TransformUtils.<Null>defaultSchedulers())
                .subscribe(Actions.empty(), Actions.empty());
    }

    /**
     * Gives the list the default add, remove and move animations.
     */
    public void initAinm(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
