/*
 * Shows a list of AppMenuItem entries in a RecyclerView, each row with an icon and a title.
 * getItemViewType marks one position with type 1. onBindViewHolder passes that type to the holder,
 * which uses it only to decide whether the invitation container is visible. Row clicks go to the
 * listener set through setOnItemClickListener, with the row view and its position.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.ui.model.AppMenuItem;

import java.util.List;

public class AppMenuAdapter extends RecyclerView.Adapter<AppMenuAdapter.ViewHolder> {
  private LayoutInflater inflater;
  /**
   * Kept by reference as given. A null list counts as empty in getItemCount.
   */
  private List<AppMenuItem> items;

  public AppMenuAdapter(Context context, List<AppMenuItem> items) {
    this.items = items;
    inflater = LayoutInflater.from (context);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int pos) {
    // The pos argument is unused. The holder reads its own layout position to pick the item, and
    // the view type only decides the invitation row.
    if(holder.getItemViewType() == 1) {
      holder.bind(1);
    } else {
      holder.bind(0);
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    // All rows share one layout whatever the view type; the type only toggles one child's
    // visibility.
    final View view = inflater.inflate(R.layout.app_menu_item, parent, false);
    return new ViewHolder(view);
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int pos);
  }

  /**
   * May stay null, in which case clicks are ignored.
   */
  private OnItemClickListener onItemClickListener;

  public void setOnItemClickListener (OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  public int getItemCount() {
    return (items != null) ? items.size() : 0;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageViewMenuItem)
    ImageView imageViewMenuItem;

    @BindView(R.id.invitationContainer)
    LinearLayout invitationContainer;

    @BindView(R.id.textViewMenuItem)
    TextView textViewMenuItem;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(int viewType) {
      // The handler below reads the position again on each click, so a row that has moved reports
      // its current position.
      final AppMenuItem appItem = items.get(getLayoutPosition());

      itemView.setOnClickListener(v -> {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(itemView, getLayoutPosition());
        }
      });

      imageViewMenuItem.setImageResource(appItem.imageRes);
      textViewMenuItem.setText(appItem.title);
      // Type 0 hides the invitation container with GONE so it takes no space; type 1 shows it.
      invitationContainer.setVisibility(viewType == 0 ? View.GONE : View.VISIBLE);
    }
  }

  // The fourth entry shows the invitation row
  @Override
  public int getItemViewType(int position) {
    // With fewer than four items, no row shows the invitation.
    if (position == 3) {
      return 1;
    } else {
      return 0;
    }
  }
}
