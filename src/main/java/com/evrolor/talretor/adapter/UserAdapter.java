/*
 * Base RecyclerView adapter for user lists that adds row removal and lookup of the UserItem at a
 * position.
 */
package com.evrolor.talretor.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.bean.UserItem;

public abstract class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract void remove(int position);

    public abstract UserItem getUser(int position);
}
