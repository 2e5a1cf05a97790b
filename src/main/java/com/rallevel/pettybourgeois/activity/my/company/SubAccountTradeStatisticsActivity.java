/*
 * Shows a sub-account's trade cost statistics as a ring chart with a total, filtered by
 * sub-account and date range. initData builds a seven-colour palette and requests unfiltered data,
 * and onActivityResult updates the filters from the picker screens and requests again.
 * getTradeStatistic posts the filters and rebuilds the shared rate, label and cost lists from the
 * response. changeRate then derives the display proportions in changeRateList and reorders the
 * labels and rates by cost before MyRingView draws them.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.SubAccountTradeStatisticsBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.DateUtil;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.view.MyRingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName SubAccountTradeStatisticsActivity
 * @Description 子账户交易统计
 */
public class SubAccountTradeStatisticsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code for the sub-account picker; onActivityResult matches it against requestCode,
     * while the date picker uses the literal 100.
     */
    public static final int getAccount = 25;
    private TextView mTvSum;
    private ImageView mIvBack;
    private TextView mTvAll;
    private TextView mTvDate;
    private MyRingView mRvCircle;
    private List<Integer> colorList;
    private List<Float> rateList;
    private List<String> numList;
    private LinearLayout ll_no_record;
    private RelativeLayout rl_totle_cose;
    /**
     * "-1" marks "all sub-accounts"; before every request it is turned into an empty SubUserId.
     */
    private String userId="-1";
    private String startTime;
    private String endTime;

    /**
     * Fixed seven-colour palette; colorList is refilled from it, shuffled and trimmed on every
     * response, so this list itself is never changed after initData.
     */
    private List<Integer> copycolorList = new ArrayList<>();
    private List<Double> costList = new ArrayList<>();
    private List<Double> sortCostList = new ArrayList<>();

    /**
     * Counts of rates falling in [0,10), [10,25), [25,50) and everything else; they are fields
     * that each changeRate call must zero again before it ends, or the next response would add to
     * stale counts.
     */
    private int num_0_10=0;
    private int num_10_25=0;
    private int num_25_50=0;
    private int num_50=0;
    private List<Float> copyrateList;
    private Float rate;
    /**
     * Proportions actually drawn by the ring view, as opposed to rateList, which keeps the
     * server's real proportions for the labels.
     */
    private List<Float> changeRateList;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, SubAccountTradeStatisticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setWhiteStatusBarDarkFontTrue() {
        mImmersionBar.statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorRed)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subaccount_trade_statistics;
    }

    @Override
    public void initData() {
        // Fills the palette and creates the lists that the response callback clears and refills;
        // this has to run before the first response arrives, because the callback dereferences
        // colorList, rateList and numList.
        super.initData();
        colorList = new ArrayList<>();
        copycolorList.add(R.color.color_FF88B80);
        copycolorList.add(R.color.color_FF9780F7);
        copycolorList.add(R.color.color_FF5DD6C4);
        copycolorList.add(R.color.color_FFFFBAD7);
        copycolorList.add(R.color.color_FFFFD884);
        copycolorList.add(R.color.color_FFB7B4FF);
        copycolorList.add(R.color.color_FF90E3F9);

        rateList = new ArrayList<>();

        numList  = new ArrayList<>();
        // First load uses empty filters, so the server returns every sub-account over no date
        // limit.
        getTradeStatistic("","","");
    }

    @Override
    public void initView() {
        super.initView();
        //初始化状态栏
        setWhiteStatusBarDarkFontTrue();
        mTvSum=findViewById(R.id.tv_sub_trade_statistics_sum);
        mIvBack=findViewById(R.id.iv_title_back);
        mTvAll=findViewById(R.id.tv_sub_trade_statistics_all);
        mTvDate=findViewById(R.id.tv_sub_trade_statistics_date);
        mRvCircle=findViewById(R.id.rv_sub_trade_statistics);
        ll_no_record=findViewById(R.id.ll_sub_no_record);
        rl_totle_cose=findViewById(R.id.rl_totle_cost);
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_sub_trade_statistics_all:
                Intent intent = new Intent(SubAccountTradeStatisticsActivity.this, SearchSubAccountActivity.class);
                // The picker returns "userName" and "userId" extras, which are read in
                // onActivityResult under the same code.
                startActivityForResult(intent, getAccount);
                break;
            case R.id.tv_sub_trade_statistics_date:
               // The time picker returns "start" and "end" extras under request code 100.
               startActivityForResult(new Intent(SubAccountTradeStatisticsActivity.this, TimeSelectActivity.class), 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and leave both the filters and the chart
        // unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case getAccount:
                    String name=data.getStringExtra("userName");
                    mTvAll.setText(name);
                    String newId = data.getStringExtra("userId");
                    userId=newId;
                    // Changing the account keeps any date range already chosen; null or empty
                    // times are sent as "".
                    getTradeStatistic(TextUtils.equals("-1",userId)?"":userId,TextUtils.isEmpty(startTime)?"":startTime,TextUtils.isEmpty(endTime)?"":endTime);
                    break;
                case 100:
                     String start = data.getStringExtra("start");
                     String endTime1 = data.getStringExtra("end");
                     startTime=start;
                     endTime=endTime1;
                     // By this point endTime already holds endTime1, so both checks test the
                     // values just returned.
                     if(TextUtils.isEmpty(start)&&TextUtils.isEmpty(endTime)){
                         mTvDate.setText("");
                     }else {
                         if(!TextUtils.isEmpty(start)&&!TextUtils.isEmpty(endTime1)){
                             if (DateUtil.date2TimeStamp(endTime1, "yyyy.mm.dd")< DateUtil.date2TimeStamp(start, "yyyy.mm.dd")){
                                 mTvDate.setText(endTime1+"-"+start);
                             }else {
                                 mTvDate.setText(start+"-"+endTime1);
                             }
                         }else {
                             mTvDate.setText(start+"-"+endTime1);
                         }
                     }
                     getTradeStatistic(TextUtils.equals("-1",userId)?"":userId,TextUtils.isEmpty(start)?"":start,TextUtils.isEmpty(endTime1)?"":endTime1);
                     break;
                     default:
                         break;
            }
        }
    }

    public void getTradeStatistic(String SubUserId,String StartTime,String EndTime) {
        // Restores the chart views that an earlier empty response hid, before the new request goes
        // out.
        if(rl_totle_cose.getVisibility()==View.GONE){
            rl_totle_cose.setVisibility(View.VISIBLE);
            mRvCircle.setVisibility(View.VISIBLE);
        }
        if(ll_no_record.getVisibility()==View.VISIBLE){
           ll_no_record.setVisibility(View.GONE);
        }
        // mBodyMap is shared by the base class, so it is cleared to drop keys from any earlier
        // request.
        mBodyMap.clear();
        mBodyMap.put("SubUserId",SubUserId);
        mBodyMap.put("StartTime",StartTime);
        mBodyMap.put("EndTime",EndTime);
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/SubUserTransactionStatistics", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body that fails to parse gives null, and it is replaced by an empty list so
                // that the rest runs as the "no records" case.
                List<SubAccountTradeStatisticsBean> datas = GsonUtil.parseBeanArrayWithGson(response.body(), SubAccountTradeStatisticsBean.class);
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                colorList.clear();
                colorList.addAll(copycolorList);
                // Shuffling gives random colours; trimming from the front leaves one colour per
                // item, for example 3 items give 7 - 3 = 4 removals and 3 colours.
                Collections.shuffle(colorList);
                int length = datas.size();
                if(length<7){
                    int num = 7 - length;
                    for (int i = 0; i < num; i++) {
                        colorList.remove(0);
                    }
                }
                // -1 marks "no data", which clears the total text instead of showing a number.
                int cost=-1;
                if (datas == null || datas.size() == 0) {
                    rl_totle_cose.setVisibility(View.GONE);
                    mRvCircle.setVisibility(View.GONE);
                    ll_no_record.setVisibility(View.VISIBLE);
                }
                else {
                  // The total is read from the first item only, so every item is taken to carry
                  // the same TotalCost.
                  cost = datas.get(0).getTotalCost();
                }
                if(cost!=-1){
                    mTvSum.setText(String.valueOf(cost));
                }else {
                    mTvSum.setText(null);
                }

                // The lists are reused across responses and must be emptied first, or the slices
                // from an earlier filter would stay in the chart.
                if(rateList.size()!=0){
                    rateList.clear();
                }
                if(numList.size()!=0){
                    numList.clear();
                }
                if(costList.size()!=0){
                    costList.clear();
                    sortCostList.clear();
                }

                // The three lists are kept index-aligned: entry i of rate, label and cost all
                // belong to the same order type.
                for(SubAccountTradeStatisticsBean bean:datas){
                    rateList.add((float) bean.getCostProportion());
                    numList.add(bean.getOrderTypeStr()+":"+bean.getOrderTypeCost());
                    costList.add(bean.getOrderTypeCost());
                }
                // A copy of the costs that changeRate sorts to find each item's rank by cost,
                // while costList keeps the response order.
                sortCostList.addAll(costList);
                // With no data the chart is not redrawn, since its views were already hidden on
                // the empty-response path above.
                if(numList.size()!=0){
                   changeRate();
                   // The colours, the real rates, the labels and the derived display rates go in
                   // together, so the four lists need to match in length and order.
                   mRvCircle.setchangeShow(colorList, rateList, true, true, numList,changeRateList);
                 }

            }
        });
  }

    // 有小于10%的项时，这些项按10%显示，其余项在剩余比例中重新分配，并按花费升序重排名称和比例
    private void changeRate() {
        copyrateList = new ArrayList<>();
        changeRateList = new ArrayList<>();
        copyrateList.addAll(rateList);
        Collections.sort(copyrateList);
        int size = rateList.size();
        // Classifies each real percentage into one of the four buckets; anything at 50 or above,
        // or anything negative, lands in num_50.
        for (int i = 0; i < size; i++) {
            rate = rateList.get(i);
            if(0<=rate&&rate<10){
                num_0_10++;
            }else if(10<=rate&&rate<25){
                num_10_25++;
            }else if(25<=rate&&rate<50){
                num_25_50++;
            }else {
                num_50++;
            }
        }

        if(num_0_10!=0){
            // Each small item takes a fixed 10 out of 100, for example two small items leave 100 -
            // 2*10 = 80 for the rest.
            int remainingWeight = 100 - num_0_10*10;
            // Display shares are built smallest-first: the 10s first, then the larger buckets in
            // ascending weight.
            for (int i = 0; i < num_0_10; i++) {
                changeRateList.add(10f);
            }
            int length = size - num_0_10;
            if(num_50!=0){
                if(num_10_25!=0&&num_25_50!=0){
                    if(length==3){
                        // Weights 2:3:4 over 9 parts, for example a remaining weight of 90 gives
                        // 20, 30 and 40; any positive float rounding leftover is added to the
                        // largest slice so that the shares sum to the remaining weight.
                        float largestShare = remainingWeight*4f/9;
                        float middleShare = remainingWeight*3f/9;
                        float smallestShare = remainingWeight*2f/9;
                        float remainder = remainingWeight - smallestShare-middleShare-largestShare;
                        if(remainder>0){
                            largestShare=largestShare+remainder;
                        }
                        changeRateList.add(smallestShare);
                        changeRateList.add(middleShare);
                        changeRateList.add(largestShare);
                    }else if(length==4){
                        // Four items here are given weights 2, 2, 3 and 4 over 11 parts, which is
                        // why smallestShare is subtracted twice and added twice.
                        float largestShare = remainingWeight*4f/11;
                        float middleShare = remainingWeight*3f/11;
                        float smallestShare = remainingWeight*2f/11;
                        float remainder = remainingWeight - smallestShare-middleShare-largestShare-smallestShare;
                        if(remainder>0){
                            largestShare=largestShare+remainder;
                        }
                        changeRateList.add(smallestShare);
                        changeRateList.add(smallestShare);
                        changeRateList.add(middleShare);
                        changeRateList.add(largestShare);
                    }
                }else if(num_10_25==0&&num_25_50!=0){
                    // One mid item and one large item split the remainder 2:3, for example 90
                    // gives 36 and 54.
                    float largeShare = remainingWeight*3f/5;
                    float smallShare = remainingWeight*2f/5;
                    float remainder = remainingWeight - smallShare-largeShare;
                    if(remainder>0){
                        largeShare=largeShare+remainder;
                    }
                    changeRateList.add(smallShare);
                    changeRateList.add(largeShare);
                }else if(num_10_25!=0&&num_25_50==0){
                    // One large item weighs 4 and each of the length - 1 items in [10,25) weighs
                    // 2, so the denominator is 4 + 2*(length-1): 6, 8, 10 or 12 for lengths 2 to
                    // 5.
                    if(length==2){
                        float largeShare = remainingWeight*4f/6;
                        float smallShare = remainingWeight*2/6;
                        float remainder = remainingWeight - smallShare-largeShare;
                        if(remainder>0){
                            largeShare=largeShare+remainder;
                        }
                        changeRateList.add(smallShare);
                        changeRateList.add(largeShare);
                    }else if(length==3){
                        float largeShare = remainingWeight*4f/8;
                        float smallShare = remainingWeight*2/8;
                        float remainder = remainingWeight - smallShare-largeShare-smallShare;
                        if(remainder>0){
                            largeShare=largeShare+remainder;
                        }
                        changeRateList.add(smallShare);
                        changeRateList.add(smallShare);
                        changeRateList.add(largeShare);
                    }else if(length==4){
                        float largeShare = remainingWeight*4f/10;
                        float smallShare = remainingWeight*2/10;
                        float remainder = remainingWeight - smallShare*3-largeShare;
                        if(remainder>0){
                            largeShare=largeShare+remainder;
                        }
                        changeRateList.add(smallShare);
                        changeRateList.add(smallShare);
                        changeRateList.add(smallShare);
                        changeRateList.add(largeShare);
                    }else if(length==5){
                        float largeShare = remainingWeight*4f/12;
                        float smallShare = remainingWeight*2/12;
                        float remainder = remainingWeight - smallShare*4-largeShare;
                        if(remainder>0){
                            largeShare=largeShare+remainder;
                        }
                        changeRateList.add(smallShare);
                        changeRateList.add(smallShare);
                        changeRateList.add(smallShare);
                        changeRateList.add(smallShare);
                        changeRateList.add(largeShare);
                    }
                }else {
                    // When only small items and large items are present, the large bucket takes
                    // the whole remaining weight as a single slice.
                    changeRateList.add((float)remainingWeight);
                }
            }else {
                if(num_25_50!=0&&num_10_25!=0){
                    // With no large item, items in [25,50) weigh 3 and items in [10,25) weigh 2.
                    // For example, 1 small item, 2 items in [10,25) and 1 item in [25,50) give
                    // 90/7 per part: about 25.71 each for the two and about 38.57 for the one.
                    float largeShare = remainingWeight*3f/(num_25_50*3+num_10_25*2);
                    float smallShare = remainingWeight*2f/(num_10_25*2+num_25_50*3);
                    float remainder = remainingWeight-(num_10_25*smallShare+num_25_50*largeShare);
                    // Any positive rounding leftover goes only onto the last slice of the heaviest
                    // bucket.
                    float last = remainder>0 ? remainder+largeShare : largeShare;
                    for (int i = 0; i < num_10_25; i++) {
                        changeRateList.add(smallShare);
                    }
                    for (int i = 0; i < num_25_50; i++) {
                        changeRateList.add(i==num_25_50-1 ? last : largeShare);
                    }
                }else if(num_10_25!=0&&num_25_50==0){
                    // A single mid bucket shares the remaining weight equally, for example 80 over
                    // 2 items gives 40 each.
                    float share = (float) remainingWeight/num_10_25;
                    float remainder = remainingWeight-num_10_25*share;
                    float last = remainder>0 ? remainder+share : share;
                    for (int i = 0; i < num_10_25; i++) {
                        changeRateList.add(i==num_10_25-1 ? last : share);
                    }
                }else if(num_10_25==0&&num_25_50!=0){
                    float share = (float) remainingWeight/num_25_50;
                    float remainder = remainingWeight-num_25_50*share;
                    float last = remainder>0 ? remainder+share : share;
                    for (int i = 0; i < num_25_50; i++) {
                        changeRateList.add(i==num_25_50-1 ? last : share);
                    }
                }
            }

            // Counters are zeroed here and in the else branch as well, so that each response
            // starts its count from zero.
            num_0_10=0;
            num_10_25 = 0;
            num_25_50=0;
            num_50=0;

            // Computes, for each item in response order, its index in ascending cost order. Equal
            // costs take consecutive slots: costs [5,3,5] sorted to [3,5,5] give positions
            // [1,0,2].
            List<Double> twoList = new ArrayList<>();
            List<Integer> positionList = new ArrayList<>();
            Collections.sort(sortCostList);
            for (int i = 0; i < size; i++) {
                double cost = costList.get(i);
                for (int j = 0; j < size; j++) {
                    double cost1 = sortCostList.get(j);
                    if(cost!=cost1){
                       continue;
                    }
                    // For a repeated cost, the latest position already assigned to that value is
                    // found by scanning backwards, and the next slot is taken.
                    if(twoList.contains(cost)){
                        for (int k = positionList.size()-1; k >=0 ; k--) {
                            int i1 = positionList.get(k);
                            if(sortCostList.get(i1)==cost){
                                positionList.add(positionList.get(k)+1);
                                break;
                            }
                        }
                        break;
                    }
                    twoList.add(cost);
                    positionList.add(j);
                    break;
                }
            }

            // The cost lists are emptied here, but getTradeStatistic clears them again anyway
            // before the next response is added.
            sortCostList.clear();
            costList.clear();

            // Scatters labels and real rates into cost-ascending order, so they line up with the
            // ascending changeRateList built above.
            String[] numStr = new String[size];
            Float[] floatRate = new Float[size];
            for (int i = 0; i < size; i++) {
                Integer order = positionList.get(i);
                numStr[order]=numList.get(i);
                floatRate[order]=rateList.get(i);
            }

            numList.clear();
            numList.addAll(Arrays.asList(numStr));

            rateList.clear();
            rateList.addAll(Arrays.asList(floatRate));
            positionList.clear();
            twoList.clear();
        }else {
            // With no item under 10%, the display rates are the real rates, and the labels stay in
            // response order.
            if(changeRateList.size()!=0){
                changeRateList.clear();
            }
            changeRateList.addAll(rateList);

            num_0_10=0;
            num_10_25 = 0;
            num_25_50=0;
            num_50=0;
        }
    }
}
