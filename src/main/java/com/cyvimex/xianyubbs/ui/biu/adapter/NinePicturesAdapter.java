/*
 * Keeps the photo grid's paths in one list whose last entry, while shown, is the add cell. addAll
 * appends photos up to maxSize and restores the add cell only while there is room and HideAdd has
 * not run; getView draws the add cell as a tappable icon and every other entry as a photo loaded
 * from its file.
 */
package com.cyvimex.xianyubbs.ui.biu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvimex.xianyubbs.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of the publish screen: the chosen photos (at most maxSize) followed by an "add" cell,
 * kept in the list as an empty path while there is room. HideAdd drops that cell before upload.
 */
public class NinePicturesAdapter extends BaseAdapter {
    /**
     * Entries are compared with equals against this constant, so any entry equal to it is drawn
     * and counted as the add cell.
     */
    private static final String ADD = "";
    private final Context context;
    private final int maxSize;
    private final OnClickAddListener onClickAddListener;
    private final List<String> data = new ArrayList<>();
    private boolean showAdd = true;

    public NinePicturesAdapter(Context context, int maxSize, OnClickAddListener onClickAddListener) {
        this.context = context;
        this.maxSize = maxSize;
        this.onClickAddListener = onClickAddListener;
        // Starts with only the add cell, so getCount is 1 and getPhotoCount is 0 before any photo
        // is added.
        data.add(ADD);
    }

    public void addAll(List<String> paths) {
        // Taking the add cell out first puts new photos before it. Example with maxSize 9, seven
        // photos plus the add cell, and three new paths: removal leaves 7, two paths fill it to 9,
        // the third is dropped, and since 9 is not below 9 no add cell returns.
        data.remove(ADD);
        for (String path : paths) {
            if (data.size() < maxSize) {
                data.add(path);
            }
        }
        // Once HideAdd has run, showAdd stays false, because no method sets it back, so later
        // calls never restore the add cell.
        if (showAdd && data.size() < maxSize) {
            data.add(ADD);
        }
        notifyDataSetChanged();
    }

    public void HideAdd() {
        showAdd = false;
        data.remove(ADD);
        notifyDataSetChanged();
    }

    public int getPhotoCount() {
        // Subtracts one for the add cell when it is present, because getCount includes it.
        return data.contains(ADD) ? data.size() - 1 : data.size();
    }

    /**
     * Returns the adapter's own list, add cell included while shown; changes made through it
     * appear only after notifyDataSetChanged.
     */
    public List<String> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when it is an ImageView and otherwise makes a new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Cells are one third of the parent's width tall, matching three columns; before the
        // parent is laid out its width is 0, so WRAP_CONTENT is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : AbsListView.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (ADD.equals(data.get(position))) {
            Glide.clear(imageView); // a reused cell may still be loading a photo
            imageView.setImageResource(R.mipmap.icon_choose_image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position this cell was bound at, which is the last
                    // index because the add cell is kept at the end.
                    onClickAddListener.onClickAdd(position);
                }
            });
        } else {
            // A recycled view may still hold the add cell's click listener, so it is cleared
            // before showing a photo.
            imageView.setOnClickListener(null);
            // Loads the path as a local file, so each entry other than the add cell must be a file
            // path on the device.
            Glide.with(context).load(new File(data.get(position))).centerCrop().into(imageView);
        }
        return imageView;
    }

    public interface OnClickAddListener {
        void onClickAdd(int position);
    }
}
