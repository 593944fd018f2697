/*
 * Abstract RecyclerView adapter for lists of UserItem; subclasses must support reading, replacing
 * and removing a user by index.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.bean.UserItem;

public abstract class UserItemAdapter extends RecyclerView.Adapter {
    public abstract UserItem getUser(int index);
    public abstract void updateItem(int index, UserItem userItem);
    public abstract void removeItem(int index);
}
