/*
 * A bottom dialog that lists the given names. Picking a row closes the dialog and hands the click
 * to SelectDialogListener. The cancel view or a touch outside only closes it.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rallevel.pettybourgeois.R;

import java.util.List;

/**
 * 底部选择弹窗：列出各选项，点击一项后回调并关闭，另有取消按钮
 */
public class SelectDialog extends Dialog {

    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<String> mNames;

    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        mActivity = activity;
        mListener = listener;
        mNames = names;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        // Bottom gravity with full width and wrap-content height pins the dialog to the lower edge
        // of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ListView listView = (ListView) findViewById(R.id.lv_select_dialog);
        // Names are shown as given, so the position the listener receives indexes this same list.
        listView.setAdapter(new ArrayAdapter<String>(mActivity, R.layout.item_select_dialog, mNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                // The listener may be null; a pick then only closes the dialog.
                if (mListener != null) {
                    mListener.onItemClick(parent, view, position, id);
                }
            }
        });
        findViewById(R.id.tv_select_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
