/*
 * Gives fragments a common setup: onCreate takes the "args" argument into mArgs, keeps the host
 * activity as mContext, builds mOkGoUtils from it and, only when a subclass overrides isNeedInput
 * to return true, registers a soft keyboard listener. The listener keeps isShowingSoftKeyBoard
 * current and passes each change to the overridable showKeyBoard hook. onStop calls
 * mOkGoUtils.hideDialog, so onCreate must have run before the fragment stops.
 */
package com.rallevel.pettybourgeois.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.SoftKeyBoardListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment基类
 */

public abstract class NewBaseFragment extends Fragment {
    public final String TAG = getClass().getSimpleName();
    public Context mContext;
    public ProgressDialog mProgressDialog;

    /**
     * Holds whatever was stored under "args" in the fragment arguments, and stays null when no
     * arguments were set.
     */
    public Object mArgs;
    //是否显示软键盘
    public boolean isShowingSoftKeyBoard;
    /**
     * Starts as an empty map with an initial capacity of 16, and this class never fills or reads
     * it.
     */
    public Map<String, Object> mBodyMap = new HashMap<>(16);

    public OkGoUtils mOkGoUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            mArgs = arguments.get("args");
        }
        mContext = getActivity();
        mOkGoUtils = new OkGoUtils(mContext);
        if (isNeedInput()) {
            initKeyBoardListener();
        }
    }

    public abstract void getData();

    public boolean isNeedInput() {
        return false;
    }

    /**
     * Each call builds a new non-cancelable dialog and replaces mProgressDialog, so
     * hideProgressDialog dismisses only the most recent one.
     */
    public void showProgressDialog(Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("正在加载中");
        mProgressDialog.show();
    }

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

    /**
     * 软键盘显示/隐藏时回调
     *
     * @param isShow true 显示/ false 隐藏
     */
    public void showKeyBoard(boolean isShow) {

    }

    /**
     * 获取键盘监听
     */
    private void initKeyBoardListener() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isShowingSoftKeyBoard = true;
                showKeyBoard(true);
            }

            @Override
            public void keyBoardHide(int height) {
                isShowingSoftKeyBoard = false;
                showKeyBoard(false);
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard(View view) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 asks for the keyboard to be hidden unconditionally, and the view only
            // supplies the window token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
