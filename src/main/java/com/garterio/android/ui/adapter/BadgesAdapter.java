/*
 * Lists badges in a RecyclerView, showing each as an image with its trimmed title. The adapter
 * owns its list, which setBadges refills. All rows use one of two row layouts, picked by the flag
 * given at construction. A badge the user holds is drawn at full opacity and in colour. A badge
 * not held is drawn half transparent and in grey through a Glide grayscale transformation. Row
 * clicks go to the optional item listener with the bound position.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.network.model.user.BadgesItem;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class BadgesAdapter extends RecyclerView.Adapter<BadgesAdapter.ViewHolder> {
  /**
   * Package-visible and possibly null; bind checks it on every click.
   */
  OnItemClickListener onItemClickListener;
  private Context context;
  /**
   * Fixed at construction, so every row uses the same layout.
   */
  private boolean useFixedLayout;
  private List<BadgesItem> badges;

  public BadgesAdapter(Context context, boolean useFixedLayout) {
    this.context = context;
    this.useFixedLayout = useFixedLayout;
    // Starts empty so getItemCount returns zero before setBadges is called.
    this.badges = new ArrayList<>();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bind(position);
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    int viewId = useFixedLayout ? R.layout.row_profile_badges_fixed : R.layout.row_profile_badges;
    final View view = LayoutInflater.from(context).inflate (viewId, parent, false);
    return new ViewHolder(view);
  }

  public void setOnItemClickListener (OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  public void setBadges(List<BadgesItem> badges) {
    // A null argument is ignored and keeps the current badges. Otherwise the items are copied into
    // this adapter's own list, so later changes to the caller's list are not seen.
    if (badges != null) {
      this.badges.clear();
      this.badges.addAll(badges);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    return badges.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageViewProfileBadge)
    ImageView imageViewProfileBadge;

    @BindView(R.id.textViewProfileBadgeName)
    TextView textViewProfileBadgeName;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private void loadTransformedImage(String imageurl) {
      Glide.with(context) //passing in the context
          .load(imageurl)
          .fitCenter()
          .transform(new GrayscaleTransformation())
          .into(imageViewProfileBadge);
    }

    private void loadImage(String imageurl) {
      Glide.with(context) //passing in the context
          .load(imageurl)
          .fitCenter()
          .into(imageViewProfileBadge);
    }

    public void bind(int position) {
      final BadgesItem badgesItem = badges.get(position);
      // The click reports the position captured at bind time, not the holder's current one.
      itemView.setOnClickListener(v -> {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick (itemView, position);
        }
      });

      textViewProfileBadgeName.setText(badgesItem.title.trim());
      // Alpha is set on every bind because holders are reused. A held badge bound into a holder
      // that last showed an unheld one must be reset to 1.0.
      imageViewProfileBadge.setAlpha(badgesItem.userHasThisBadge ? 1.0f : 0.5f);

      if (badgesItem.userHasThisBadge) {
        loadImage (badgesItem.imageUrl);
      } else {
        loadTransformedImage (badgesItem.imageUrl);
      }
    }
  }
}
