/*
 * Declares the contact list screen's views as public fields, along with two ways to get a binding.
 * inflate builds the layout and its binding together, and bind wraps a view that was already
 * inflated. Subclasses pass the found views to the protected constructor, which stores each of
 * them once.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout;

/**
 * Binding for the fragment_contact_list layout: search field, contact list with its A-Z index,
 * and the error text shown instead of the list. No variables.
 */
public abstract class FragmentContactListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView initialsList;

  @NonNull
  public final LinearLayout lRecycler;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvError;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive
   * already found and cast.
   */
  protected FragmentContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contactList, EditText etSearch, RecyclerView initialsList, LinearLayout lRecycler,
      CustomSwipeRefreshLayout swipeRefresh, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactList = contactList;
    this.etSearch = etSearch;
    this.initialsList = initialsList;
    this.lRecycler = lRecycler;
    this.swipeRefresh = swipeRefresh;
    this.tvError = tvError;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentContactListBinding bind(@NonNull View view) {
    // Expects the root view of fragment_contact_list and casts the result to this type.
    return (FragmentContactListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_contact_list);
  }
}
