/*
 * Draws a fixed three-step progress timeline in a RecyclerView, with each row's position (0 to 2)
 * naming its step. setTimeState stores a state code and rebinds all rows. onBindViewHolder then
 * picks each row's circle drawable, label colour and the colours of its two connector views from
 * that code. States 3 to 6 highlight more steps in red, and any other code shows every step in the
 * dim style. The first row hides mLine1 and the last row hides mLine, so the axis shows no
 * connector beyond either end.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

public class OrderTimeAxisAdapter extends RecyclerView.Adapter<OrderTimeAxisAdapter.OrderTimeAxisViewHolder> {

    /**
     * Used both to inflate rows and to resolve colour resources while binding.
     */
    private Context mContext;
    /**
     * Selects the colour scheme in onBindViewHolder; it is 0 until setTimeState is called, and 0
     * falls to the default branch like any code outside 3 to 6.
     */
    private int mState;

    public OrderTimeAxisAdapter(Context context) {
        mContext = context;
    }

    /**
     * Every row's look depends on the state while the item count stays at 3, so all rows are
     * rebound with notifyDataSetChanged rather than updated by position.
     */
    public void setTimeState(int state) {
        mState = state;
        notifyDataSetChanged();
    }

    @Override
    public OrderTimeAxisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_time_axis, parent, false);
        return new OrderTimeAxisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderTimeAxisViewHolder holder, int position) {
        // Visibility is set in both branches because a holder bound at position 0 can be reused
        // for another position, and the hidden state would otherwise carry over.
        if (0 == position) {
            holder.mLine1.setVisibility(View.GONE);
        } else {
            holder.mLine1.setVisibility(View.VISIBLE);
        }
        // Each case sets text, circle drawable, text colour and both line colours for every
        // position, so a reused holder never keeps a colour from an earlier state.
        switch (mState) {
            // Covers every code other than 3 to 6, including the initial 0: all three steps use
            // the dark red circle, mid-text colour and half-transparent red lines.
            default:
                if (0 == position) {
                    holder.mTvState.setText("查勘中");
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_dark_red);
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorMidText));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_transport_red));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_transport_red));
                } else if (1 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_dark_red);
                    holder.mTvState.setText("报告制作中");
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorMidText));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_transport_red));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_transport_red));
                } else if (2 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_dark_red);
                    holder.mTvState.setText("制作完成");
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorMidText));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_transport_red));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_transport_red));
                }
                break;

            // State 3: only step 0 gets the red circle and colorImportant text; steps 1 and 2 stay
            // dark red with mid-text, and every line uses colorStart.
            case 3:
                if (0 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_red);
                    holder.mTvState.setText("查勘中");
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorStart));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorStart));
                } else if (1 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_dark_red);
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorMidText));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorStart));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorStart));
                    holder.mTvState.setText("报告制作中");
                } else if (2 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_dark_red);
                    holder.mTvState.setText("制作完成");
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorMidText));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorStart));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorStart));
                }
                break;

            // State 4 highlights steps 0 and 1. Worked case, position 1: red circle and
            // colorImportant text, mLine colorStart, mLine1 colorImportant, so only the connector
            // shared with step 0 is highlighted. Step 2 stays dim with colorStart lines.
            case 4:
                if (0 == position) {
                    holder.mTvState.setText("查勘中");
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_red);
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                } else if (1 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_red);
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorStart));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mTvState.setText("报告制作中");
                } else if (2 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_dark_red);
                    holder.mTvState.setText("制作完成");
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorMidText));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorStart));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorStart));
                }
                break;

            // State 5: every step uses the red circle, colorImportant text and colorImportant
            // lines.
            case 5:
                if (0 == position) {
                    holder.mTvState.setText("查勘中");
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_red);
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                } else if (1 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_red);
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mTvState.setText("报告制作中");
                } else if (2 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_red);
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mTvState.setText("制作完成");
                }
                break;

            // State 6 produces the same output as state 5 for every position.
            case 6:
                if (0 == position) {
                    holder.mTvState.setText("查勘中");
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_red);
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                } else if (1 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_red);
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mTvState.setText("报告制作中");
                } else if (2 == position) {
                    holder.mIvState.setBackgroundResource(R.drawable.shape_circle_red);
                    holder.mTvState.setText("制作完成");
                    holder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                    holder.mLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                }
                break;
        }
        // Runs after the switch, which only changes colours, so the last row always ends without
        // mLine whatever the state.
        if (2 == position) {
            holder.mLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The timeline always has exactly three steps, so positions above 2 are never bound and
        // the if/else chains above need no final else.
        return 3;
    }

    /**
     * Caches the row's circle, label and two connector views so binding does no view lookups.
     */
    public static class OrderTimeAxisViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvState;
        private View mLine;
        private final TextView mTvState;
        private View mLine1;

        /**
         * Resolves each view by id once per inflated row; the ids must exist in
         * item_order_time_axis or the fields stay null.
         */
        public OrderTimeAxisViewHolder(View itemView) {
            super(itemView);
            mIvState = itemView.findViewById(R.id.iv_order_progress_state);
            mLine = itemView.findViewById(R.id.v_order_time_axis_line);
            mTvState = itemView.findViewById(R.id.tv_order_progress_state_name);
            mLine1 = itemView.findViewById(R.id.v_order_time_axis_line1);
        }
    }
}
