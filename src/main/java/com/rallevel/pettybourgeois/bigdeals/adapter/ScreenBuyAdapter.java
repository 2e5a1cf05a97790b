/*
 * Shows a list of filter groups, each a caption above a four-column grid of options driven by a
 * nested ScreeningAdapter. Each NewScreenBuyBean carries its options in datas and the chosen index
 * in selected, with -1 meaning none. Taps in a grid write that index back into the bean. reset()
 * clears every group, and getSelected() gathers the chosen options and passes the group list to
 * SPUtil as filter history.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.bigdeals.bean.NewScreenBuyBean;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreenBuyAdapter extends RecyclerView.Adapter<ScreenBuyAdapter.MyHolder> {

    private Context mContext;
    private List<NewScreenBuyBean> mBeanList;
    private boolean isReset = false;
    OnItemClickListener mOnClickListener;

    /**
     * The list is stored by reference, not copied, so indices written into its beans can be seen
     * by whoever passed it in.
     */
    public ScreenBuyAdapter(Context context, List<NewScreenBuyBean> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_screen_buy, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.mTvPropertyType.setText(mBeanList.get(position).title);
        // A new inner adapter is built on every bind and seeded with this group's stored index.
        // This way a recycled row shows its own group's choice rather than the highlight of the
        // group it showed before.
        final ScreeningAdapter screeningAdapter = new ScreeningAdapter(mContext, mBeanList.get(position).selected);
        holder.mRlPropertyType.setAdapter(screeningAdapter);
        screeningAdapter.setData(mBeanList.get(position).datas);
        // Vertical scrolling is turned off so the grid does not scroll inside the outer list. 4 is
        // the column count, so 10 options take three rows.
        holder.mRlPropertyType.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        screeningAdapter.setOnItemClickListener(new ScreeningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Only the bean is updated here; the inner adapter repaints its own highlight in
                // its click handler.
                mBeanList.get(position).selected = i;
            }
        });
        // Once reset() has run, a bind clears the inner grid's highlight only while the group has no choice.
        if (isReset && mBeanList.get(position).selected < 0) {
            screeningAdapter.reset();
        }
    }

    /**
     * Sets every group's index to -1, then stores an empty string under "buy_have_selected". It
     * then rebinds all rows so each grid is rebuilt with no highlight.
     */
    public void reset() {
        for (NewScreenBuyBean bean : mBeanList) {
            bean.selected = -1;
        }
        this.isReset = true;
        SPUtil.setParam(mContext, "buy_have_selected", "");
        notifyDataSetChanged();
    }

    /**
     * 获取所有选择项目
     */
    public ArrayList<TypeCodeListBean.DataBean> getSelected() {
        ArrayList<TypeCodeListBean.DataBean> selectedlist = new ArrayList<>();
        for (NewScreenBuyBean bean : mBeanList) {
            // Example: with indices 2, -1 and 0 in three groups, the result holds two options,
            // datas.get(2) of the first group and datas.get(0) of the third. Any index at or above
            // 0 must lie inside that group's datas.
            if (bean.selected >= 0) {
                selectedlist.add(bean.datas.get(bean.selected));
            }
        }
        //保存筛选历史
        SPUtil.setParam(mContext, "buy_have_selected", GsonUtil.parseJsonWithBean(mBeanList));
        return selectedlist;
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPropertyType)
        TextView mTvPropertyType;
        @BindView(R.id.rlPropertyType)
        RecyclerView mRlPropertyType;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, NewScreenBuyBean bean);
    }
}
