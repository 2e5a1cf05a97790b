/*
 * Shows text options, each with a check icon, and tracks one chosen row. Choosing the checked row
 * again clears the choice, and reset clears it as well. setchooseDate records the tap and redraws,
 * convert derives each icon from position, lastPosition and isReset, and getChoosePosition reports
 * the choice.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallevel.pettybourgeois.R;

import java.util.List;

public class SingleTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int position = -1;
    private int lastPosition = -1;
    private boolean isReset = false;

    public SingleTextAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_reason, item);
        if (!isReset) {
            if (position == -1) {
                helper.setImageResource(R.id.cb_view_confirm_pay_wechat, R.mipmap.icon_check_state_false);
            } else if (position == layoutPosition) {
                // Choosing the already checked item again unchecks it
                if (position == lastPosition) {
                    helper.setImageResource(R.id.cb_view_confirm_pay_wechat, R.mipmap.icon_check_state_false);
                    position = -1;
                    lastPosition = -1;
                } else {
                    helper.setImageResource(R.id.cb_view_confirm_pay_wechat, R.mipmap.icon_check_state_true);
                }
            } else {
                helper.setImageResource(R.id.cb_view_confirm_pay_wechat, R.mipmap.icon_check_state_false);
            }
        } else {
            helper.setImageResource(R.id.cb_view_confirm_pay_wechat, R.mipmap.icon_check_state_false);
        }
    }

    public void setchooseDate(int position) {
        // Example: choosing 2 gives position 2 and lastPosition -1, so row 2 shows checked;
        // choosing 2 again sets lastPosition to 2, and when convert binds row 2 it shows it
        // unchecked and puts both fields back to -1.
        this.lastPosition = this.position == position ? position : -1;
        this.position = position;
        isReset = false;
        notifyDataSetChanged();
    }

    public void reset() {
        isReset = true;
        // The refresh is queued while position still holds the old index, so that row is rebound;
        // isReset then keeps every row unchecked until the next setchooseDate.
        notifyItemChanged(position);
        position = -1;
        lastPosition = -1;
    }

    public int getChoosePosition() {
        return position;
    }
}
