/*
 * A ListView adapter over a list of items that inflates one layout per row and hands each row's
 * ViewHolder and item to bindItem. The holder is kept in the row view's tag, so a recycled row
 * skips inflation and reuses its holder.
 */
package com.meta.android.mpg.mix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final int layoutId;
    private List<T> items;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.layoutId = layoutId;
        // The list is kept as given, not copied, so changes the caller makes to it show only after
        // notifyDataSetChanged.
        this.items = items;
    }

    protected abstract void bindItem(ViewHolder holder, T item, int position);

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list makes this throw; pass an empty list when there are no rows.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move within the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the row gets the parent's
            // layout params while the ListView attaches the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        bindItem((ViewHolder) convertView.getTag(), getItem(position), position);
        return convertView;
    }
}
