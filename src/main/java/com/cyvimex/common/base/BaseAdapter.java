/*
 * Adapter base that counts and indexes rows from the public mdata list and leaves building each
 * row to getViewOn; an item's id is just its position.
 */
package com.cyvimex.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ListView/GridView adapter over mdata; subclasses build each row in getViewOn.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater inflater;
    public List<T> mdata;

    public BaseAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null mdata counts as zero rows, so the list can be shown before any data is set.
        return mdata == null ? 0 : mdata.size();
    }

    @Override
    public T getItem(int position) {
        // Relies on being called only for positions below getCount, which is zero while mdata is
        // null.
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewOn(position, convertView, parent);
    }

    protected abstract View getViewOn(int position, View convertView, ViewGroup parent);
}
