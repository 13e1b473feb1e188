/*
 * Shows an array of sleep-time labels as a list: each row displays one label, hides its divider on
 * the last row, and reports taps to the OnSelectTimeListener given at construction. The array
 * itself is held and drives both row text and getItemCount.
 */
package com.valdedex.dni.wqmw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdedex.dni.wqmw.R;

public class SleepTimeAdapter extends RecyclerView.Adapter<SleepTimeAdapter.ViewHolder> {

    private String[] sleepTime;

    public SleepTimeAdapter(String[] sleepTime, OnSelectTimeListener listener){
        this.sleepTime = sleepTime;
        this.onSelectTimeListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_sleep_time, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvSleepTime.setText(sleepTime[position]);

        // 最后一项不显示分割线
        if (sleepTime.length-1 == position) {
            holder.viewDiv.setVisibility(View.GONE);
        } else {
            // Set back to visible because a recycled holder may still carry GONE from when it
            // showed the last row; with three labels, only position 2 hides it.
            holder.viewDiv.setVisibility(View.VISIBLE);
        }

        // The position is read when the tap happens through getAdapterPosition, not captured at
        // bind time, so taps stay correct after items shift; it returns -1 when the holder has no
        // current adapter position, and the listener receives that value unchanged.
        holder.tvSleepTime.setOnClickListener(v -> {
            // A null listener passed to the constructor makes taps do nothing.
            if (onSelectTimeListener != null) {
                onSelectTimeListener.onSelectTime(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return sleepTime.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSleepTime)
        TextView tvSleepTime;
        @BindView(R.id.viewDiv)
        View viewDiv;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the SleepTimeAdapter$ViewHolder_ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    private OnSelectTimeListener onSelectTimeListener;

    public interface OnSelectTimeListener {
        void onSelectTime(int position);
    }

}
