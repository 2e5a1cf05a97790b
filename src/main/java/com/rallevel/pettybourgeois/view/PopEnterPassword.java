/*
 * A full-width password popup inflated from its layout that passes events from the contained
 * PwdView to two caller-set listener interfaces. Completed input goes to
 * InputFinishListener.finish without closing the window. The cancel icon and the keyboard's back
 * area both close the window and call cancel. The forgot-password text closes the window and calls
 * ForgetPwdListener. Listeners are read when each event fires, so they may be set after
 * construction.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rallevel.pettybourgeois.R;

/**
 * 自定义PopupWindow
 */
public class PopEnterPassword extends PopupWindow {
  private View mMenuView;
  private PwdView mPwdView;
  private AppCompatActivity mContext;
  private InputFinishListener mInputFinishListener;
  private ForgetPwdListener mForgetPwdListener;

  public PopEnterPassword(Context context) {
    super(context);
    // The context must be an AppCompatActivity, or this cast throws ClassCastException.
    mContext = (AppCompatActivity) context;
    LayoutInflater inflater = (LayoutInflater) mContext
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mMenuView = inflater.inflate(R.layout.pop_enter_password, null);

    mPwdView = (PwdView) mMenuView.findViewById(R.id.pwd_view);
    mPwdView.setOnFinishInput(new PwdView.OnPasswordInputFinish() {
      @Override
      public void inputFinish(String psw) {
        // No dismiss here, so the caller chooses whether to close the window or call clearPassword
        // after a wrong entry.
        if (mInputFinishListener != null) {
          mInputFinishListener.finish(psw);
        }
      }
    });
    mPwdView.getImgCancel().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With no InputFinishListener set, tapping cancel does nothing, and the window stays open.
        if (mInputFinishListener != null) {
          // The window closes before the callback runs, so the listener sees it already dismissed.
          dismiss();
          mInputFinishListener.cancel();
        }
      }
    });
    mPwdView.getTvForget().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mForgetPwdListener != null) {
          dismiss();
          mForgetPwdListener.forgetClick();
        }
      }
    });
    // The keyboard's back area behaves the same as the cancel icon.
    mPwdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mInputFinishListener != null) {
          dismiss();
          mInputFinishListener.cancel();
        }
      }
    });

    // 设置弹出窗体的View
    this.setContentView(mMenuView);
    // 设置弹出窗体的宽
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // 设置弹出窗体的高
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // 设置弹出窗体可点击
    this.setFocusable(true);
    // 实例化一个ColorDrawable颜色为半透明
    ColorDrawable dw = new ColorDrawable(0x66000000);
    // 设置弹出窗体的背景
    this.setBackgroundDrawable(dw);
  }

  /**
   * The price string is handed unchanged to PwdView for display.
   */
  public void setData(String price) {
    mPwdView.setPrice(price);
  }

  public void setOnInputFinishListener(InputFinishListener listener) {
    mInputFinishListener = listener;
  }

  public void setOnForgetPwdListener(ForgetPwdListener listener) {
    mForgetPwdListener = listener;
  }

  public void clearPassword() {
    mPwdView.clearPassword();
  }

  public interface InputFinishListener {
    void finish(String psw);

    void cancel();
  }

  public interface ForgetPwdListener {
    void forgetClick();
  }
}
