/*
 * Message centre with two tabs, bargaining and system messages, each a fragment in a ViewPager
 * linked to a SlidingTabLayout. Both fragments report a row chosen for deletion through their
 * listener interfaces. The activity then shows a one-item floating menu at the last touch-down
 * point, and choosing the item posts a delete request and removes the row from the fragment it
 * came from. Leaving through the title back button or the back key sets RESULT_OK.
 */
package com.rallevel.pettybourgeois.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.model.Response;
import com.noober.menu.FloatMenu;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.viewpagerfragment.FPAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.fragment.other.BargainMsgFragment;
import com.rallevel.pettybourgeois.fragment.other.SystemMsgFragment;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;

import java.util.ArrayList;

public class MsgActivity extends TitleActivity implements BargainMsgFragment.OnBargainListFragmentInteractionListener,
        SystemMsgFragment.OnListFragmentInteractionListener {


    /**
     * Tab captions in fragment order: the bargaining fragment first, the system fragment second.
     */
    private String[] mTitles = {"议价消息", "系统消息"};
    private SlidingTabLayout mStlMsg;
    private ViewPager mVpMsg;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private BargainMsgFragment bargainFragment;
    private SystemMsgFragment sysFragment;
    /**
     * Raw screen coordinates of the latest ACTION_DOWN, written in dispatchTouchEvent and used to
     * place the floating menu.
     */
    private Point point = new Point();


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_msg, null);
        mStlMsg = (SlidingTabLayout) view.findViewById(R.id.stl_act_msg);
        mVpMsg = (ViewPager) view.findViewById(R.id.vp_act_msg);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("消息");
        initSltPager();
        getUserInfo();
    }

    private void initSltPager() {
        bargainFragment = new BargainMsgFragment();
        sysFragment = new SystemMsgFragment();
        // Cleared before filling so the list holds just these two fragments, the same ones the
        // delete callbacks refer to.
        mFragments.clear();
        mFragments.add(bargainFragment);
        mFragments.add(sysFragment);
        FragmentManager fm = getSupportFragmentManager();
        FPAdapter adapter = new FPAdapter(fm, MsgActivity.this, mFragments);
        mVpMsg.setAdapter(adapter);
        // Links the tabs to the pager's pages, using the captions in mTitles.
        mStlMsg.setViewPager(mVpMsg, mTitles);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The point is stored before the event is dispatched, so it is already set when a child's
        // listener asks for the menu.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called by the bargaining fragment with the tapped row, the message id and its list position;
     * the id and position are captured for the delete.
     */
    @Override
    public void onBargainListFragmentInteraction(final View view, final String NotifyId, final int mPosition) {
        // The row stays highlighted until the menu is dismissed.
        view.setBackgroundColor(Color.parseColor("#E8E8E8"));
        FloatMenu floatMenu = new FloatMenu(this);
        floatMenu.items("删除消息");
        floatMenu.show(point);

        floatMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundColor(ContextCompat.getColor(MsgActivity.this, R.color.colorWhite));
            }
        });

        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                delMsgNotify(NotifyId, mPosition, true);
            }
        });

    }

    /**
     * Same menu as the bargaining callback, but the delete is routed to the system fragment.
     */
    @Override
    public void onListFragmentInteraction(final View view, final String NotifyId, final int mPosition) {

        view.setBackgroundColor(Color.parseColor("#E8E8E8"));
        FloatMenu floatMenu = new FloatMenu(this);
        floatMenu.items("删除消息");
        floatMenu.show(point);

        floatMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundColor(ContextCompat.getColor(MsgActivity.this, R.color.colorWhite));
            }
        });

        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                delMsgNotify(NotifyId, mPosition, false);
            }
        });

    }

    /**
     * The shared body map is cleared so no fields from an earlier request are posted; the message
     * id is appended to the request path.
     */
    public void delMsgNotify(String msgId, final int position, final boolean bargain) {
        mBodyMap.clear();
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/Account/DelMsgNotify/" + msgId, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The row is removed only on success, from the list it was chosen in.
                if (bargain) {
                    bargainFragment.delMsg(position);
                } else {
                    sysFragment.delMsg(position);
                }
            }
        });


    }

    /**
     * Handles the title back button the same way as the back key.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finishActivitys();
                break;
        }
    }

    private void finishActivitys() {
        // The caller receives RESULT_OK whether or not anything was deleted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the default back handling never runs in this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivitys();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
