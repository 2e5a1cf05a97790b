/*
 * Shows the rooms fetched for the id passed in the launch intent and lets the user narrow them by
 * typing. initData reads the id and type extras, sends one request for page 1 when the id is
 * non-empty, and builds the RecyclerView with an adapter that is given the type. A successful
 * response fills mRoomBean, the full list that the search watcher copies into mTemporaryRoomBean
 * and filters by substring of Name. Each branch of the watcher hands the adapter the full list,
 * the filtered copy or null, and sets whether the list or the no-result text is visible. Cancel
 * closes the screen, and the delete icon clears the text, which runs the watcher again.
 */
package com.rallevel.pettybourgeois.activity.assess.prop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.RoomAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the id that goes into the request path.
     */
    public static final String BAN_ID = "ban_id";
    private static final String TYPE = "type";
    public static final String ROOM_RESULT_DATA = "ban_data";
    public static final int ROOM_RESULT_CODE = 1;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    private TextView mTvCancel;
    private ImageView mIvSearchDel;
    private EditText mEtSearch;
    private RecyclerView mRvRoom;
    private TextView mTvNoResult;
    private RoomAdapter mAdapter;
    private String mPropertyId;
    /**
     * Full, unfiltered list from the last successful response. It is null until then, or when
     * parsing returns null, and searching never changes it.
     */
    private List<AssessPropertyBanRoomListBean> mRoomBean;
    /**
     * Working copy that is refilled from mRoomBean on each edit, trimmed in place, and then handed
     * to the adapter.
     */
    private List<AssessPropertyBanRoomListBean> mTemporaryRoomBean = new ArrayList<>();

    /**
     * 启动这个activity的方法
     *
     * @param context 上下文对象
     * @param banId   小区id
     */
    public static void actionStart(Context context, String banId, int type) {
        // The type extra uses a private key, so only this method sets it; otherwise initData reads
        // the fallback -1.
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(BAN_ID, banId);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setWhiteStatusBarDarkFontTrue();

        mTvCancel = (TextView) findViewById(R.id.tv_act_room_search_cancel);
        mIvSearchDel = (ImageView) findViewById(R.id.iv_act_room_search_del);
        mEtSearch = (EditText) findViewById(R.id.et_act_room_search);
        mRvRoom = (RecyclerView) findViewById(R.id.rv_act_room_list);
        mTvNoResult = (TextView) findViewById(R.id.tv_act_room_no_result);
    }

    private void initRecyclerView(int type) {
        //线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);    //设置为竖向滑动（默认竖向滑动）
        mRvRoom.setLayoutManager(layoutManager);
        //穿件adapter并设置
        mAdapter = new RoomAdapter(this, type);
        mRvRoom.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mPropertyId = getIntent().getStringExtra(BAN_ID);
        // The value is -1 when the extra is missing and is passed unchanged to RoomAdapter.
        int type = getIntent().getIntExtra(TYPE, -1);
        // An empty or missing id skips the request, which leaves mRoomBean null, so any search
        // shows the no-result text.
        if (!TextUtils.isEmpty(mPropertyId)) {
            getRoomData(mPropertyId, 1);
        }
        initRecyclerView(type);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvCancel.setOnClickListener(this);
        mIvSearchDel.setOnClickListener(this);

        //房间搜索
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editable1 = editable.toString();
                if (editable1.length() > 0) {
                    mIvSearchDel.setVisibility(View.VISIBLE);
                    if (mRoomBean != null && mRoomBean.size() > 0) {
                        // The filter restarts from the full list on each edit, so shortening the
                        // text widens the results again; for example, going from "10" back to "1"
                        // refilters all rooms rather than the previous matches.
                        mTemporaryRoomBean.clear();
                        mTemporaryRoomBean.addAll(mRoomBean);
                        if (!TextUtils.isEmpty(editable1)) {
                            for (int i = 0; i < mTemporaryRoomBean.size(); i++) {
                                if (!mTemporaryRoomBean.get(i).Name.contains(editable1)) {
                                    // Stepping i back after a removal rechecks the element that
                                    // shifted into the freed slot. For [A, B] with neither
                                    // matching, removing A moves B to index 0, and i-- followed by
                                    // i++ tests index 0 again.
                                    mTemporaryRoomBean.remove(i);
                                    i--;
                                }
                            }
                            if (mTemporaryRoomBean.size() > 0) {
                                mRvRoom.setVisibility(View.VISIBLE);
                                mTvNoResult.setVisibility(View.GONE);
                                mAdapter.setRoomData(mTemporaryRoomBean);
                            } else {
                                mRvRoom.setVisibility(View.GONE);
                                mTvNoResult.setVisibility(View.VISIBLE);
                                // Passing null clears the adapter's rows while the no-result text
                                // is shown.
                                mAdapter.setRoomData(null);
                            }
                        } else {
                            mAdapter.setRoomData(mRoomBean);
                        }
                    } else {
                        // No rooms are loaded, so any typed text leads to the no-result text.
                        mRvRoom.setVisibility(View.GONE);
                        mTvNoResult.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Empty text hides the clear icon and restores the full list when one was
                    // loaded.
                    mIvSearchDel.setVisibility(View.GONE);
                    if (mRoomBean != null && mRoomBean.size() > 0) {
                        mAdapter.setRoomData(mRoomBean);
                        mRvRoom.setVisibility(View.VISIBLE);
                        mTvNoResult.setVisibility(View.GONE);
                    } else {
                        mRvRoom.setVisibility(View.GONE);
                        mTvNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    private void getRoomData(String propertyId, int page) {
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/BaseData/House/" + propertyId + "/" + page, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The parsed list replaces the full list without applying the current search text,
                // so all rooms show until the next edit.
                mRoomBean = GsonUtil.parseBeanArrayWithGson(response.body(), AssessPropertyBanRoomListBean.class);
                if (mRoomBean != null && mRoomBean.size() > 0) {
                    mAdapter.setRoomData(mRoomBean);
                    mRvRoom.setVisibility(View.VISIBLE);
                    mTvNoResult.setVisibility(View.GONE);
                } else {
                    mRvRoom.setVisibility(View.GONE);
                    mTvNoResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //取消搜索
            case R.id.tv_act_room_search_cancel:
                this.finish();
                break;

            //清空搜索框中的内容
            case R.id.iv_act_room_search_del:
                // Setting empty text fires afterTextChanged, which hides this icon and shows the
                // full list again.
                mEtSearch.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room;
    }


}
