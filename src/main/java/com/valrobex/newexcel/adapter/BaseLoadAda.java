/*
 * Shared adapter for the app's lists: a subclass passes its item layout, whether to add a footer,
 * and extra clickable view ids, then fills each row in bind. The item count, view type and holder
 * creation choose between the subclass layout and item_load_footer. onBindViewHolder either
 * updates the footer text or binds a row and wires its clicks to the single listener. The
 * constructor keeps the caller's list itself, so callers change that list and then call a notify
 * method.
 */
package com.valrobex.newexcel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrobex.newexcel.R;

import java.util.List;

/**
 * A list of one item layout whose root (and any extra click ids) report taps with the item's
 * position, optionally followed by a footer that shows the load state: 1 loading, 2 done, 3 the
 * end.
 */
public abstract class BaseLoadAda<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    /**
     * Any row type other than this one is 0, the plain item.
     */
    private static final int TYPE_FOOTER = 1;
    protected final Context context;
    protected final List<T> list;
    private final int itemLayout;
    private final boolean footer;
    private final int[] clickIds;
    private ItemClickListener listener;
    /**
     * State 2 hides the footer, so a new adapter starts with it hidden.
     */
    private int loadState = 2;

    protected BaseLoadAda(Context context, List<T> list, int itemLayout, boolean footer, int... clickIds) {
        this.context = context;
        this.list = list;
        this.itemLayout = itemLayout;
        this.footer = footer;
        this.clickIds = clickIds;
    }

    protected abstract void bind(View itemView, T item, int position);

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds every row, which is how the footer picks up the new state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With the footer on, 5 items give a count of 6, and position 5 is the footer.
        return list.size() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_load_footer : itemLayout;
        // An empty anonymous holder is enough, because rows are reached through itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            TextView state = (TextView) view;
            // The footer is hidden only for state 2; when it shows, state 1 gets the loading text
            // and every other state gets the end text.
            state.setVisibility(loadState == 2 ? View.GONE : View.VISIBLE);
            state.setText(loadState == 1 ? "正在加载..." : "已经到底了");
            return;
        }
        bind(view, list.get(position), position);
        View.OnClickListener click = v -> {
            if (listener != null) {
                // The position is read at tap time, so it follows rows that moved after binding.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        };
        view.setOnClickListener(click);
        for (int id : clickIds) {
            // Each id must exist in the item layout, because the found view is used without a null
            // check.
            view.findViewById(id).setOnClickListener(click);
        }
        view.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(v, holder.getAdapterPosition());
            }
            // Returning true marks the long press as handled, so no click follows it.
            return true;
        });
    }

    /**
     * 模板条目：标题和图标
     */
    protected void showTemplate(View itemView, String title, String icon) {
        ((TextView) itemView.findViewById(R.id.template_title)).setText(title);
        Glide.with(context).load(icon).into((ImageView) itemView.findViewById(R.id.template_icon));
    }
}
