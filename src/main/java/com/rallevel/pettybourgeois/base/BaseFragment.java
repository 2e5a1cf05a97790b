/*
 * Base fragment that reads an "args" value from its arguments, creates a request utility and calls
 * init in onCreate, then builds its view through the abstract initView. When isNeedLazyLoad()
 * returns true, the root view is kept across view recreation. In that mode initData runs once per
 * view lifetime, and only when the view exists and the fragment is visible to the user.
 * onDestroyView resets those flags, so a recreated view loads again.
 */
package com.rallevel.pettybourgeois.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallevel.pettybourgeois.util.OkGoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：所有fragment基础类
 */

public abstract class BaseFragment extends Fragment {

    public final String TAG = getClass().getSimpleName();
    /**
     * isInit means the view has been created; isLoad means initData has already run for that view.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    public Context mContext;
    public ProgressDialog mProgressDialog;
    private View mRootView;
    public OkGoUtils mOkGoUtils;

    /**
     * 描述：要传到fragment中的数据
     **/
    public Object mArgs;

    /**
     * 描述：用于数据请求的map
     */
    public Map<String, Object> mBodyMap = new HashMap<>(16);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArgs = bundle.get("args");
        }
        mContext = getActivity();
        // Built from the host activity, which is available once onCreate runs.
        mOkGoUtils = new OkGoUtils(mContext);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without lazy loading, a fresh view is built every time, and this class never calls
        // initData.
        if (!isNeedLazyLoad()) {
            return initView();
        } else {
            if (mRootView == null) {
                mRootView = initView();
            } else {
                // A cached view may still be attached to the previous container, and a view can
                // have only one parent, so it is detached before being returned again.
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                if (parent != null) {
                    parent.removeView(mRootView);
                }
            }
            isInit = true;
            /**初始化的时候去加载数据**/
            isCanLoadData();
            return mRootView;
        }
    }

    /**
     * 视图已初始化且可见时加载一次数据
     */
    private void isCanLoadData() {
        // Example: if setUserVisibleHint(true) arrives before the view exists, it returns here.
        // onCreateView then sets isInit and loads, because the hint is already true. A page that
        // is hidden when created loads later, when its hint turns true.
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            if (isLoad) {
                return;
            } else {
                initData();
                isLoad = true;
            }
        }
    }

    /**
     * 是否需要懒加载
     */
    public boolean isNeedLazyLoad() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * 初始化控件
     *
     * @return 初始化的视图控件
     */
    public abstract View initView();

    /**
     * 初始化其他配置(这个方法先于initView和initData执行)
     */
    public void init() {

    }

    /**
     * 描述：用于在子方法中获取数据
     */
    public void initData() {
    }

    /**
     * 描述：用于显示数据，子类拥有此方法，可显示数据到内存中
     */
    public void showData(String httpData) {
    }

    /**
     * 描述：RecyclerView的初始化
     */
    public void initRecyclerView() {
    }

    /**
     * 描述:初始化监听
     */
    public void initListener() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 描述：用于显示进度条
     *
     * @param context 上下文
     */
    public void showProgressDialog(Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("正在加载中");
        mProgressDialog.show();
    }

    /**
     * 描述：用于隐藏进度条
     */
    public void hideProgressDialog() {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mOkGoUtils.hideDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }
}
