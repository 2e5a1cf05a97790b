/*
 * Binds price tiers to rows, each showing a styled title with the bean's virtual-currency amount
 * and the tier price.
 */
package com.rallevel.pettybourgeois.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.OrderPlaceResonse;
import com.rallevel.pettybourgeois.util.StringUtils;

import java.util.List;

/**
 * 价格类型
 */
public class PriceTypeAdapter extends BaseQuickAdapter<OrderPlaceResonse.PriceTypeTupleBean, BaseViewHolder> {

    public PriceTypeAdapter(List<OrderPlaceResonse.PriceTypeTupleBean> data) {
        super(R.layout.adapter_price_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderPlaceResonse.PriceTypeTupleBean priceTypeTupleBean) {
        TextView mTvPriceTitle = holder.getView(R.id.tv_price_title);
        TextView mTvPrice = holder.getView(R.id.tv_price);

        // The title text comes from titleReturn. StringUtils' builder then applies proportion 1.25
        // and appends the currency amount in parentheses with the colorImportant foreground color
        // before writing into the title view.
        StringUtils.getBuilder(titleReturn(priceTypeTupleBean.getDetailPriceType()))
                .setProportion(1.25f)
                .append(" (返"+priceTypeTupleBean.getVirtualCurrency()+"估豆)").setForegroundColor(mContext.getResources().getColor(R.color.colorImportant))
                .into(mTvPriceTitle);
        // Appending an empty string turns the price into text.
        mTvPrice.setText(priceTypeTupleBean.getDetailTypePrice()+"");
    }

    /**
     * Maps price types 0 to 3 to fixed labels; any other value returns an empty string.
     */
    public static String titleReturn(int type) {
        String title = "";
        switch (type) {
            case 0:
                title = "最低收费";
                break;
            case 1:
                title = "返豆一级";
                break;
            case 2:
                title = "超级反豆";
                break;
            case 3:
                title = "终极反豆";
                break;

        }
        return title;
    }

}
