/*
 * Shows a vertical list of code items handed in by the caller and returns the item the user taps.
 * The caller puts a TYPE value and a parcelable list under TYPE_LIST into the intent. initData
 * picks the title from TYPE and passes the list to the adapter that getContentView creates, so
 * view setup has to run first. A tap puts the chosen item under TYPE_RESULT_DATA, sets result code
 * TYPE_RESULT_CODE and finishes.
 */
package com.rallevel.pettybourgeois.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.TypeListAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;

import java.util.ArrayList;

/**
 * 评估列表选项
 */

public class TypeListActivity extends TitleActivity {

    public static final String TYPE_LIST = "type_list";
    public static final String TYPE = "type";
    /**
     * TYPE values that pick the title; any other value, including the -1 default, leaves the title
     * text untouched.
     */
    public static final int ROOM_USE = 1;
    public static final int LOAN_TYPE = 2;
    public static final int LOAN_BANK = 3;
    private RecyclerView mRvTypeList;
    private TypeListAdapter mAdapter;
    private ArrayList<TypeCodeListBean.DataBean> mTypeListData;

    public static final String TYPE_RESULT_DATA = "type_result_data";
    /**
     * Sent as the result code instead of RESULT_OK, so a caller's onActivityResult has to compare
     * against 10.
     */
    public static final int TYPE_RESULT_CODE = 10;

    /**
     * Starts the screen with no extras, so initData reads type -1 and getParcelableArrayListExtra
     * returns null; callers that need a title or items build their own intent with TYPE and
     * TYPE_LIST.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TypeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_type_list, null);
        setCurActivity(this);

        mRvTypeList = (RecyclerView) view.findViewById(R.id.rv_act_type_list);
        initRecyclerView();

        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvTypeList.setLayoutManager(layoutManager);

        mAdapter = new TypeListAdapter(this);
        mRvTypeList.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        int type = getIntent().getIntExtra(TYPE, -1);
        switch (type) {
            case ROOM_USE:
                mTvTitle.setText("房屋用途");
                break;
            case LOAN_TYPE:
                mTvTitle.setText("评估目的");
                break;
            case LOAN_BANK:
                mTvTitle.setText("贷款银行");
                break;
        }

        // The same list reference is kept so the click handler can index the tapped position into
        // it.
        mTypeListData = getIntent().getParcelableArrayListExtra(TYPE_LIST);
        mAdapter.setTypeListData(mTypeListData);
    }

    @Override
    public void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(new TypeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The cast selects the Parcelable overload of putExtra; the element type is
                // already Parcelable, since getParcelableArrayListExtra only returns Parcelable
                // element types.
                intent.putExtra(TYPE_RESULT_DATA, (Parcelable) mTypeListData.get(position));
                setResult(TYPE_RESULT_CODE, intent);
                finish();

            }
        });


    }
}
