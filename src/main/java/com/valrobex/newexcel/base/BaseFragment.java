/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, binds its views and
 * passes any arguments. It then runs view setup, data setup, loading and listeners in that order
 * before returning the view. onDestroyView releases the binding, and the helpers open login, copy
 * text to the clipboard and post events through BaseActivity.
 */
package com.valrobex.newexcel.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.valrobex.newexcel.ui.LoginAct;
import com.valrobex.newexcel.view.CustomToast;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initRootView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initArguments is skipped when the fragment was created without arguments.
        if (getArguments() != null) {
            initArguments(getArguments());
        }
        initView();
        initData();
        loadData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding ends with the view, not the fragment, since the fragment can outlive its
        // view.
        unbinder.unbind();
    }

    protected abstract int initRootView();

    protected abstract void initArguments(Bundle bundle);

    protected abstract void initView();

    public abstract void initData();

    protected abstract void loadData();

    protected abstract void initListener();

    @Override
    public void onClick(View v) {
    }

    public void goLogin() {
        startActivity(new android.content.Intent(getActivity(), LoginAct.class));
    }

    public void copyTxt(String text) {
        // requireActivity throws if the fragment is not attached.
        ClipboardManager cm = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        CustomToast.INSTANCE.showToast(getActivity(), "复制成功");
    }

    public void getBuryingPoint(String page, String name) {
        BaseActivity.postBuryingPoint(page, name);
    }

    public void initAinm(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
