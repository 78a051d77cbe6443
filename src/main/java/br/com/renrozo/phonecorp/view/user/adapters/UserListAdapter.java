/*
 * Shows a list of users and tracks a separate selection list that matches users by id. clear() and
 * add() only touch the shown users, so selections persist across searches and letters. Each holder
 * reports check changes through onUserSelected. Checking appends the user, and unchecking removes
 * the first entry with the same id.
 */
package br.com.renrozo.phonecorp.view.user.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.models.user.User;
import br.com.renrozo.phonecorp.view.user.holders.UserHolderListener;
import br.com.renrozo.phonecorp.view.user.holders.UserViewHolder;

import java.util.ArrayList;

public class UserListAdapter extends RecyclerView.Adapter<UserViewHolder> implements UserHolderListener {

    private ArrayList<User> users;
    /**
     * The second constructor replaces this with the caller's list, which is then changed in place.
     */
    private ArrayList<User> selectedUsers = new ArrayList<>();

    public UserListAdapter(ArrayList<User> users) {
        this.users = users;
    }

    public UserListAdapter(ArrayList<User> users, ArrayList<User> selectedUsers) {
        this.users = users;
        this.selectedUsers = selectedUsers;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(UserViewHolder.getLayoutId(), viewGroup, false);
        return new UserViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, int i) {
        User user = users.get(i);

        boolean selected = false;

        // A linear scan of the selection per bind, matched by id rather than object identity, so a
        // freshly fetched copy of a selected user shows as checked.
        for (User u : selectedUsers) {
            if (u.id == user.id) {
                selected = true;
                break;
            }
        }

        userViewHolder.bind(user, selected);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull UserViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    /**
     * Returns the live list itself, which the activity puts into the result intent.
     */
    public ArrayList<User> getSelectedUsers() {
        return selectedUsers;
    }

    /**
     * Appends a fetched page to the shown users and redraws every row.
     */
    public void add(ArrayList<User> users) {
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Empties only the shown users; the selection is kept.
     */
    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onUserSelected(User user, UserViewHolder userViewHolder, Boolean checked) {
        // Checking always appends, whether or not the list is empty.
        if (checked) {
            if (selectedUsers.size() == 0) {
                selectedUsers.add(user);
            } else {
                selectedUsers.add(user);
            }
        } else {
            // Stops after the first id match, so only one entry is removed per uncheck.
            for (int i = 0; i < selectedUsers.size(); i++) {
                if (selectedUsers.get(i).id == user.id) {
                    selectedUsers.remove(i);
                    break;
                }
            }
        }
    }
}
