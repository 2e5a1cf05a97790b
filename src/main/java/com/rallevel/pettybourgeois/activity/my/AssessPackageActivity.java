/*
 * Shows the packages the server offers for purchase, lets the user pick one, shows its price and
 * places an order for it before moving on to payment. onCreate binds the views, then initView
 * builds the list and adapter, then initData fetches the packages into that list and selects the
 * first one. chooseMoneyNum is shared by item clicks and that first selection; it stores the
 * chosen position in the adapter, and the pay button later reads it back. mList is the same list
 * instance the adapter draws from, so it is changed in place and never replaced.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.AssessPackageAdapter;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.AssessPackageBean;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.bean.SaveAssessPackageBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 评估套餐
 */
public class AssessPackageActivity extends NewBaseActivity {

    /**
     * 价格
     */
    @BindView(R.id.tv_charge_number)
    TextView tvChargeNumber;
    /**
     * 立即支付
     */
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    /**
     * 列表
     */
    @BindView(R.id.rc_package)
    RecyclerView rcPackage;

    /**
     * Starts this screen with no extras, so the package list is always fetched fresh.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, AssessPackageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_package);
        ButterKnife.bind(this);
        setTitleText("购买套餐");
        initView();
        initData();
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * The callback reads array_bgId, mList and mAdapter, so initView must have run first, as
     * onCreate ensures. The path values 1 and 2 are fixed in the URL.
     */
    private void initData() {
        String url = String.format("http://service.example:30006/api/v1/Order/GetRechargeRulesToType/%d/%d", 1, 2);
        mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    List<AssessPackageBean> list = GsonUtil.parseBeanArrayWithGson(response.body(), AssessPackageBean.class);

                    for (int i = 0; i < list.size(); i++) {
                        // The first four packages get the four backgrounds in order; any further
                        // package gets one of the four at random. For six packages, items 0 to 3
                        // get first to fourth, and items 4 and 5 each get index nextInt(4), a
                        // value from 0 to 3.
                        list.get(i).setBgId(array_bgId[i < 4 ? i : new Random().nextInt(4)]);
                    }

                    // Appending to the list the adapter already holds means a data-set
                    // notification is enough to redraw it.
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();

                    // Selecting the first package fills in the price and gives the pay button a
                    // selection. An empty result leaves the adapter's choice as it was.
                    if (list.size() != 0) chooseMoneyNum(0);
                } else {
                    showMsg("获取充值套餐数据失败");
                }
            }
        });
    }

    /**
     * Shared with the adapter built in initView; replacing this reference would detach the list
     * from what is shown.
     */
    private List<AssessPackageBean> mList;
    private AssessPackageAdapter mAdapter;
    private int[] array_bgId;

    /**
     * The null checks keep an existing background table and list if this runs again, but a new
     * adapter is built each time.
     */
    private void initView() {
        if (array_bgId == null)
            array_bgId = new int[]{R.mipmap.bg_package_first,
                    R.mipmap.bg_package_second,
                    R.mipmap.bg_package_third,
                    R.mipmap.bg_package_fourth};

        if (mList == null)
            mList = new ArrayList<>();

        mAdapter = new AssessPackageAdapter(R.layout.item_assess_package, mList);
        rcPackage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcPackage.setAdapter(mAdapter);
        ((SimpleItemAnimator) rcPackage.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseMoneyNum(position);
            }
        });
    }

    /**
     * Stores the position in the adapter, then shows that package's discount value formatted by
     * PriceUtil after a "¥ " prefix. pos must be a valid index into mList.
     */
    private void chooseMoneyNum(int pos) {
        mAdapter.setChoosePos(pos);
        AssessPackageBean bean = mList.get(pos);
        tvChargeNumber.setText("¥ " + PriceUtil.format3FloatNumber(bean.getRechargeDiscount()));
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }

    @OnClick(R.id.btn_pay_now)
    public void onViewClicked() {
        /**
         * 判断用户是否选择充值区间
         */
        if (mAdapter.getChoosePos() == -1) {
            ToastUtil.showToast(mContext, "请选择套餐类型");
            return;
        }
        saveOrder();
    }

    /**
     * 提交订单
     */
    private void saveOrder() {
        // The package is read from the adapter's stored position, so it is the one whose price is
        // on screen.
        int pos = mAdapter.getChoosePos();
        final AssessPackageBean bean = mList.get(pos);

        Map<String, Object> map = new HashMap<>(16);
        map.put("RechargeId", bean.RechargeId);
        map.put("RechargeAmount", bean.RechargeAmount);
        map.put("RechargeDiscount", bean.RechargeDiscount);
        map.put("InvoiceAmount", bean.InvoiceAmount);
        map.put("InvoiceBeans", bean.InvoiceBeans);
        map.put("NoInvoiceBeans", bean.NoInvoiceBeans);
        // DataSource and RechargeDataType are fixed values sent with every order.
        map.put("DataSource", 3);
        String url = String.format("http://service.example:30006/api/v1/Order/SaveRechargeRule?RechargeDataType=%d", 2);
        mOkGoUtils.sendPostRequest(url, map, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed without a null check. Any failure flag or missing data stops
                // here with the server's message, or with a default message when that is empty.
                SaveAssessPackageBean bean = GsonUtil.parseBeanWithGson(response.body(), SaveAssessPackageBean.class);
                SaveAssessPackageBean.DataBean data = bean.getData();

                if (!bean.isSuccess() || data == null) {
                    String msg = TextUtils.isEmpty(bean.getMsg()) ? "购买套餐失败，请稍后重试" : bean.getMsg();
                    showMsg(msg);
                    return;
                }

                BasePlaceOrderBean orderBean = new BasePlaceOrderBean();
                // The order handed to payment carries the returned order id, eid and bean amount
                // as its total, with the fixed type 18.
                orderBean.setOrderId(data.getOrderId())
                        .setEid(data.getEId())
                        .setOrderTotals(data.getBeanAmount())
                        .setOrderType(18)
                        .setFullName("查询" + ((int) data.getOriginalProductCost()) + "次");
                BasePayActivity.actionActivity(mContext, orderBean, -1);

            }
        });

    }


    /**
     * Empty or null messages are dropped, so no blank toast appears.
     */
    private void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(mContext, msg);
        }
    }
}
