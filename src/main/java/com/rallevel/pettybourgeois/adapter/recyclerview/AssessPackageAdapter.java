/*
 * Binds assessment package beans into rows through BaseQuickAdapter and keeps track of one chosen
 * row. Only that row shows the check icon. setChoosePos moves the choice and refreshes both the
 * newly chosen row and the previously chosen one.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.AssessPackageBean;
import com.rallevel.pettybourgeois.util.PriceUtil;

import java.util.List;

public class AssessPackageAdapter extends BaseQuickAdapter<AssessPackageBean, BaseViewHolder> {
    /**
     * -1 stands for no chosen row, so no check icon is shown until setChoosePos is called with a
     * real position.
     */
    private int choosePos = -1;


    public AssessPackageAdapter(int layoutResId, List<AssessPackageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssessPackageBean item) {
        helper.setText(R.id.tv_times, item.getRechargeAmount() + "次")
                .setText(R.id.tv_money_num, PriceUtil.format3FloatNumber(item.getRechargeDiscount()) + "元")
                .setBackgroundRes(R.id.cl_bg,item.getBgId());
        // The comparison uses the holder's adapter position rather than an index into the data
        // list, and the icon is set visible or hidden on every bind because holders are recycled.
        helper.setVisible(R.id.iv_choose,choosePos == helper.getAdapterPosition());
    }

    public void setChoosePos(int choosePos) {
        int oldChoosePos = this.choosePos;
        this.choosePos = choosePos;
        notifyItemChanged(choosePos);
        // The old row is refreshed too so its icon hides. If the new and old positions are equal,
        // that row is simply rebound twice.
        notifyItemChanged(oldChoosePos);
    }

    public int getChoosePos() {
        return choosePos;
    }
}
