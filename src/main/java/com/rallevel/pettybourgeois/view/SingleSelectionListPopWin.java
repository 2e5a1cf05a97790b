/*
 * Shows a popup list where one string can be picked and confirmed, then passes that string to a
 * getChooseStr callback. The constructor builds the popup and wires everything at once. show()
 * places it at the screen bottom or under the anchor view and dims the activity window to bgAlpha.
 * The dismiss listener restores full opacity and clears the adapter's choice. Tapping a row only
 * marks it in SingleTextAdapter; the confirm button reads that mark, keeps the popup open when
 * nothing is marked, and otherwise reports the string and dismisses.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.SingleTextAdapter;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.List;

/**
 * 单选列表，底部弹出框
 */
public class SingleSelectionListPopWin {


    private Solve7PopupWindow popupWindow;
    private Context mContext;
    private View sketchView;
    private List<String> mList;
    private SingleTextAdapter adapter;
    /**
     * Window alpha applied to the host activity while the popup shows; the dismiss listener puts
     * it back to 1.
     */
    private float bgAlpha = 0.4f;
    /**
     * When true (the default), every dismiss undims the window and resets the choice.
     */
    private boolean isChangeBackground = true;
    /**
     * Set only by a successful confirm and cleared on each show, so the dismiss listener can tell
     * a confirm from a cancel.
     */
    private boolean isClickSure = false;

    private String chooseString;
    private getChooseStr getChooseStr;

    /**
     * context must be an Activity, because show and the dismiss listener cast it to change the
     * window alpha; sketchView may be null.
     */
    public SingleSelectionListPopWin(Context context, View sketchView, List<String> list, getChooseStr getChooseStr) {
        this.mContext = context;
        this.sketchView = sketchView;
        this.mList = list;
        this.getChooseStr = getChooseStr;

        initView();
    }

    public interface getChooseStr {
        void choosStr(String s);
    }

    private void initView() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.singleselectionlistlayout, null);
        popupWindow = new Solve7PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.animTranslate_2);
        // 0x000000 has zero alpha, so the popup background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(dw);
        // 设置SelectPicPopupWindow弹出窗体可点击，可关闭
        popupWindow.setOutsideTouchable(true);
        setViewListener(popView);
    }

    private void setViewListener(View popView) {
        ImageView iv_cancel = popView.findViewById(R.id.iv_cancel);
        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        RecyclerView rcSingleChoose = popView.findViewById(R.id.rc_single_choose);

        rcSingleChoose.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new SingleTextAdapter(R.layout.item_single_choose, mList);
        rcSingleChoose.setAdapter(adapter);

        //取消
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int choosePosition = adapter.getChoosePosition();
                // -1 means no row is marked; a toast shows and the popup stays open.
                if (choosePosition == -1) {
                    ToastUtil.showToast(mContext, "请选择一个退款原因");
                    return;
                }
                isClickSure = true;
                if (getChooseStr != null) {
                    // The string is looked up by the marked position in the same list the adapter
                    // displays.
                    getChooseStr.choosStr(mList.get(choosePosition));
                }
                dismiss();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                SingleSelectionListPopWin.this.adapter.setchooseDate(i);
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Undimming is skipped only when isChangeBackground is false, the last item is
                // marked and confirm was pressed. Example: with three items, setbackground(false),
                // row 2 marked and confirm tapped, the window stays at 0.4 alpha and the mark is
                // kept; a cancel would undim and reset instead.
                if (isChangeBackground || (adapter.getChoosePosition() != mList.size() - 1) || (adapter.getChoosePosition() == mList.size() - 1 && !isClickSure)) {
                    Activity activity = (Activity) mContext;
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    activity.getWindow().setAttributes(lp);
                    adapter.reset();
                }


            }
        });
    }

    /**
     * Passing false lets a confirmed last-item choice keep the window dimmed after dismiss.
     */
    public void setbackground(boolean change) {
        isChangeBackground = change;
    }

    //隐藏弹窗
    public void dismiss() {
        if (popupWindow != null && mContext != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    //显示弹窗
    public void show() {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                // Cleared on each showing so a confirm from an earlier showing cannot affect this
                // dismiss.
                isClickSure = false;
                // With no anchor, the popup is placed at the bottom of the activity's content
                // view; otherwise it drops down under the anchor with no offset.
                if (sketchView == null) {
                    View rootView = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                } else {
                    popupWindow.showAsDropDown(sketchView, 0, 0);


                }


                // Dimming is applied after the popup is placed and is undone only in the dismiss
                // listener.
                Activity activity = (Activity) mContext;

                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = bgAlpha;
                activity.getWindow().setAttributes(lp);

            }
        }
    }
}
