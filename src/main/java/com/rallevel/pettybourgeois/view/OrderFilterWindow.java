/*
 * Bottom filter popup that lists OrderFilterBean items in a flow-layout RecyclerView, dims the
 * host Activity while shown and hands the adapter's list back on submit. Callers build it, supply
 * items with setOrderFilterBeanList, optionally sync flags with refreshSelectedData, then call
 * show(). Selection lives in the beans themselves: Clear and refreshSelectedData both rewrite each
 * bean's selected flag, and beans marked mutex form the reset state. show() captures the window
 * params that the dismiss listener needs to restore opacity.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.OrderFilterAdapter;
import com.rallevel.pettybourgeois.bean.OrderFilterBean;

import java.util.ArrayList;
import java.util.List;

public class OrderFilterWindow extends PopupWindow {

    /**
     * Must be an Activity; the cast in the constructor throws otherwise.
     */
    private Activity context;
    private Window window;
    private WindowManager.LayoutParams attributes;
    private View rootView;
    RecyclerView rvFilter;
    TextView tvCancle;
    TextView tvClear;
    TextView tvSubmit;

    /**
     * Created during construction, so it is non-null in every public method.
     */
    private OrderFilterAdapter orderFilterAdapter;

    private OnFilterSelected onFilterSelected;

    /**
     * Kept apart from the adapter; refreshSelectedData edits flags on these beans and does not
     * itself notify the adapter.
     */
    private List<OrderFilterBean> orderFilterBeanList;

    /**
     * Replaces the adapter's data only for a non-null list; a null list is stored but the adapter
     * keeps its previous items.
     */
    public OrderFilterWindow setOrderFilterBeanList(List<OrderFilterBean> orderFilterBeanList) {
        this.orderFilterBeanList = orderFilterBeanList;
        if (orderFilterAdapter != null && orderFilterBeanList != null) {
            orderFilterAdapter.setNewData(orderFilterBeanList);
        }
        return this;
    }

    public OrderFilterWindow setOnFilterSelected(OnFilterSelected onFilterSelected) {
        this.onFilterSelected = onFilterSelected;
        return this;
    }

    public OrderFilterWindow(Context context) {
        super(context);
        this.context = (Activity) context;
        initView(context);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.pop_order_filter, null);
        setContentView(rootView);
        setAnimationStyle(R.style.anim_menu_bottombar);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ActivityCompat.getColor(context, R.color.half_transport_gray)));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        tvCancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        tvClear = (TextView) rootView.findViewById(R.id.tv_clear);
        tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
        rvFilter = (RecyclerView) rootView.findViewById(R.id.rv_filter);
        initData();
    }

    private void initData() {

        rvFilter.setLayoutManager(new FlowLayoutManager());
        // Starts empty; items arrive through setOrderFilterBeanList.
        orderFilterAdapter = new OrderFilterAdapter(new ArrayList<OrderFilterBean>());
        rvFilter.setAdapter(orderFilterAdapter);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1f;
                window.setAttributes(attributes);
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter's complete list, not only the chosen items, so the receiver
                // must read each bean's selected flag.
                dismiss();
                if (onFilterSelected != null) {
                    onFilterSelected.onFilterSelect(orderFilterAdapter.getData());
                }
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取当前保存的状态
                List<OrderFilterBean> data = orderFilterAdapter.getData();
                // Mutex beans become selected and all others are cleared; the change is redrawn at
                // once but reaches the listener only on Submit.
                for (OrderFilterBean item : data) {
                    if (item.isMutex()) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                orderFilterAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据选择的数据，刷新本地数据选框
     * 用处：1、当没有选择筛选 2、部分条件修改
     *
     * @param selectedList 最后选择的数据
     * @return
     */
    public OrderFilterWindow refreshSelectedData(List<OrderFilterBean> selectedList) {
        // Does nothing when the local list is null or empty.
        if (orderFilterBeanList != null && orderFilterBeanList.size() > 0) {
            if (selectedList != null && selectedList.size() > 0) {
                for (OrderFilterBean item : selectedList) {
                    // contains and the inner equals rely on OrderFilterBean.equals; a selected
                    // item with no equal local bean is skipped.
                    if (orderFilterBeanList.contains(item)) {
                        int type = item.getType();
                        // Only beans sharing the selected item's type are touched: with local A
                        // and B of type 1 and C of type 2, a selection holding B selects B, clears
                        // A and leaves C unchanged.
                        for (OrderFilterBean itemLocal : orderFilterBeanList) {
                            if (itemLocal.getType() == type) {
                                //同一种类型下进行遍历
                                if (item.equals(itemLocal)) {
                                    itemLocal.setSelected(true);
                                } else {
                                    itemLocal.setSelected(false);
                                }
                            }
                        }
                    }
                }
            } else {
                // With no prior selection, every bean falls back to the mutex default, as the
                // Clear button does.
                for (OrderFilterBean item : orderFilterBeanList) {
                    if (item.isMutex()) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        }
        return this;
    }

    /**
     * Dims the host window to alpha 0.54 and anchors the full-width popup at the bottom of the
     * parent's window; must run before dismissal so window and attributes are set.
     */
    public OrderFilterWindow show(View parent) {
        window = context.getWindow();
        attributes = window.getAttributes();
        attributes.alpha = 0.54f;
        window.setAttributes(attributes);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public interface OnFilterSelected {
        void onFilterSelect(List<OrderFilterBean> selectedData);
    }

}
