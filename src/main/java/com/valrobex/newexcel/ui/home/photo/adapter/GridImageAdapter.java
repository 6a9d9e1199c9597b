/*
 * Backs the picture grid. Positions below list.size() show pictures, and position list.size() is
 * the add cell, which exists only when getItemCount counts it. A tap on the add cell calls the
 * listener given at construction; picture cells ignore taps.
 */
package com.valrobex.newexcel.ui.home.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.valrobex.newexcel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen pictures, followed by an add cell while fewer than selectMax are chosen.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the given list itself, not a copy, so the caller's later changes appear once the
        // adapter is refreshed.
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void remove(int position) {
        // Out-of-range positions are ignored, and the adapter is not notified here.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and a maximum of 9 there are 4 items, the last being the add cell; with
        // 9 pictures there are 9 items and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; all cells share one layout.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.fiv);
        if (isAddCell(position)) {
            image.setImageResource(R.mipmap.ic_add_image);
            image.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            LocalMedia media = list.get(position);
            // Shows the compressed copy when one exists, otherwise the original path.
            String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            Glide.with(context).load(path).into(image);
            // Cleared because views are recycled: a picture cell that reuses the old add cell's
            // view would otherwise still open the picker.
            image.setOnClickListener(null);
        }
    }
}
