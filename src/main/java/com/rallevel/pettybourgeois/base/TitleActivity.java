/*
 * Builds a screen from the activity_title layout. initView looks up the title bar views, applies
 * the status bar setting and adds the subclass's getContentView() into the container_title frame,
 * and initListener wires the back icon. The back icon finishes whatever activity was passed to
 * setCurActivity, and onDestroy drops that reference.
 */
package com.rallevel.pettybourgeois.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

/**
 * 带有titile栏的activity的基类
 */

public abstract class TitleActivity extends BaseActivity implements View.OnClickListener{

    public ImageView mIvTitleBack;
    public TextView mTvTitle;
    public TextView mTvEnd;
    public ImageView mIvEnd;
    private TitleActivity mCurActivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_title;
    }

    /**
     * 由子类实现，用于获取子类布局的view
     *
     * @return
     */
    protected abstract View getContentView();


    @Override
    public void initView() {
        super.initView();
        mIvTitleBack = findViewById(R.id.iv_title_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvEnd = findViewById(R.id.tv_title_end);
        mIvEnd = findViewById(R.id.iv_title_end);
        setWhiteStatusBarDarkFontAndKeyboardTrue();
        FrameLayout frameLayout = findViewById(R.id.container_title);
        // getContentView must return a view that has no parent, because addView throws when the
        // view already has one.
        frameLayout.addView(getContentView());
    }

    @Override
    public void initListener() {
        super.initListener();
        // mIvTitleBack is only assigned in initView, so this must run after it.
        mIvTitleBack.setOnClickListener(this);
    }

    /**
     * 设置当前的activity
     *
     * @param activity
     */
    protected void setCurActivity(TitleActivity activity) {
        mCurActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // If setCurActivity was never called, the back icon does nothing.
                if (null != mCurActivity) {
                    mCurActivity.finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCurActivity = null;
    }
}
