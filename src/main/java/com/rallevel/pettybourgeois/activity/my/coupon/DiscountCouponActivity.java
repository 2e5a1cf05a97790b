/*
 * Shows the user's coupons in three swipeable tabs and, when opened for a result, hands the chosen
 * coupon back to the caller. actionActivity packs the pay flag, coupon code, order id and order
 * type into the launch intent, and initView reads them back. initData builds one fragment per tab,
 * each given the same coupon code and pay flag, and reloads a tab's data whenever it is selected.
 * Fragments can read the order id and type through the getters and return a pick through
 * getDatAndBack. The title-bar end button opens the expired-coupon list.
 */
package com.rallevel.pettybourgeois.activity.my.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.viewpagerfragment.FPAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.fragment.coupon.DeductionFragment;
import com.rallevel.pettybourgeois.fragment.coupon.DiscountFragment;
import com.rallevel.pettybourgeois.fragment.coupon.EvaluateCouponFragment;

import java.util.ArrayList;
import java.util.List;

/*
*   优惠券界面
* */
public class DiscountCouponActivity extends BaseActivity implements View.OnClickListener{

    private SlidingTabLayout tabLayout;
    private ViewPager vp;
    /**
     * Tab titles are matched to fg_List by index, so this order must stay in step with the order
     * fragments are added in initData.
     */
    private String[] title_Str = {"自动估价券","估豆抵扣券","折扣券"};
    private List<Fragment> fg_List = new ArrayList<>();
    private TextView tv_title,tv_title_end;
    private ImageView iv_back;
    private Context mContext = this;
    /**
     * The true default is always replaced in initView, which falls back to false when the launch
     * intent has no pay extra.
     */
    private boolean isfromPay = true;
    private String couponCode;
    /**
     * These keys are shared by the launch intent and the result intent, so callers read the picked
     * coupon back under COUPONCODE, COUPONTYPE and RENAME.
     */
    public static final String isNeedPay ="isPay";
    public static final String COUPONCODE = "couponcode";
    public static final String COUPONTYPE = "coupontype";
    public static final String RENAME = "couponrename";
    public static final String ORDERTYPE = "ORDERTYPE";


    private String eid;

    private int orderType;
    private Fragment discountFragment,selectFragment,evaluateCouponFragment,deductionFragment;
    public static void actionActivity(Context context,Boolean isPay,String CouponCode,String eid, int orderType){
        Intent intent = new Intent(context,DiscountCouponActivity.class);
        intent.putExtra(isNeedPay,isPay);
        intent.putExtra(COUPONCODE,CouponCode);
        // The order id goes under a literal key rather than a constant, and initView must read it
        // with the same literal.
        intent.putExtra("orderid",eid);
        intent.putExtra(ORDERTYPE, orderType);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setWhiteStatusBarDarkFontTrue();
        isfromPay = getIntent().getBooleanExtra(isNeedPay,false);
        couponCode = getIntent().getStringExtra(COUPONCODE);
        eid = getIntent().getStringExtra("orderid");
        // An intent without an order type leaves -1 here.
        orderType = getIntent().getIntExtra(ORDERTYPE, -1);
        tabLayout = (SlidingTabLayout) findViewById(R.id.dc_tablayout);
        vp = (ViewPager) findViewById(R.id.dc_vp);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_end = (TextView) findViewById(R.id.tv_title_end);
        iv_back = (ImageView) findViewById(R.id.iv_title_back);
        tv_title_end.setVisibility(View.VISIBLE);
        tv_title.setText("优惠券");
        tv_title_end.setText("失效券");
        iv_back.setOnClickListener(this);
        tv_title_end.setOnClickListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    public void initData() {
        super.initData();

        evaluateCouponFragment = EvaluateCouponFragment.newInstance(couponCode, isfromPay);
        deductionFragment = DeductionFragment.newInstance(couponCode, isfromPay);
        discountFragment = DiscountFragment.newInstance(couponCode, isfromPay);
        // Adding order fixes each fragment's tab position: 0 is the evaluate coupon, 1 the
        // deduction coupon, 2 the discount coupon.
        fg_List.add(evaluateCouponFragment);
        fg_List.add(deductionFragment);
        fg_List.add(discountFragment);

        vp.setOffscreenPageLimit(0);
        FPAdapter adapter = new FPAdapter(getSupportFragmentManager(),mContext,fg_List);
        vp.setAdapter(adapter);
        tabLayout.setViewPager(vp, title_Str);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The casts below rely on fg_List order, so moving a fragment in initData without
                // changing these branches throws a ClassCastException on selection.
                selectFragment = fg_List.get(position);
                if (position == 0){
                    ((EvaluateCouponFragment) fg_List.get(position)).getData();
                }else if (position==1){
                    ((DeductionFragment) fg_List.get(position)).getData();
                }else if (position ==2){
                    ((DiscountFragment) fg_List.get(position)).getData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on tab 0, so the tracked fragment starts on the first fragment.
        selectFragment = evaluateCouponFragment;
    }

    public String getEid() {
        return eid;
    }

    public int getOrderType() {
        return orderType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_end:
                // The expired list gets the same pay flag this screen was opened with.
                OutDataDiscountActivity.actionActivity(mContext,isfromPay);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press closes the screen without setting a result, so a caller waiting for a
        // result gets RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            finish();
            return true;//返回true表示已消费掉事件
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the picked coupon's code, type and display name into the result intent under the shared
     * keys, sets RESULT_OK and closes the screen, so the caller gets them in its result callback.
     */
    public void getDatAndBack(String couponCode, int couponType, String couponRename) {
        Intent intent =new Intent();
        intent.putExtra(COUPONCODE,couponCode);
        intent.putExtra(COUPONTYPE,couponType);
        intent.putExtra(RENAME,couponRename);
        setResult(RESULT_OK,intent);
        finish();
    }
}
