// Stand-in for the maker's picked-image list adapter: image tiles with a delete mark, and an
// optional "+" tile at the end; views built in code.
package com.kangxin.common.byh.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kangxin.common.Pretty;

import java.util.ArrayList;
import java.util.List;

public class SelectImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> imageDatas = new ArrayList<>();
    private final boolean lookOnly;
    private boolean showAdd;
    private OnItemChildClickListener listener;

    public interface OnItemChildClickListener {
        void onDelete(int position);

        void onLook(int position);

        void onAdd();
    }

    public SelectImageListAdapter(List<String> images) {
        this(images, false);
    }

    public SelectImageListAdapter(List<String> images, boolean lookOnly) {
        imageDatas.addAll(images);
        this.lookOnly = lookOnly;
    }

    public List<String> getImageDatas() {
        return imageDatas;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public void showAddImage() {
        showAdd = !lookOnly;
        notifyDataSetChanged();
    }

    public void setImageNewData(List<String> images) {
        imageDatas.clear();
        imageDatas.addAll(images);
        notifyDataSetChanged();
    }

    public void addImageData(List<String> images) {
        imageDatas.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imageDatas.size() + (showAdd ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < imageDatas.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
        FrameLayout tile = new FrameLayout(parent.getContext());
        tile.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        tile.setBackgroundColor(Color.parseColor("#F2F2F2"));
        if (viewType == 0) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.addView(image, new FrameLayout.LayoutParams(size, size));
            if (!lookOnly) {
                tile.addView(text(tile, "×", 18), new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END));
            }
        } else {
            tile.addView(text(tile, "+", 36), new FrameLayout.LayoutParams(size, size));
        }
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    private static TextView text(ViewGroup parent, String text, int sp) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup tile = (ViewGroup) holder.itemView;
        if (getItemViewType(position) == 1) {
            tile.setOnClickListener(v -> listener.onAdd());
            return;
        }
        ImageView image = (ImageView) tile.getChildAt(0);
        image.setImageDrawable(null);
        Pretty.create().loadImage(imageDatas.get(position)).into(image);
        image.setOnClickListener(v -> listener.onLook(holder.getAdapterPosition()));
        if (!lookOnly) {
            tile.getChildAt(1).setOnClickListener(v -> listener.onDelete(holder.getAdapterPosition()));
        }
    }
}
