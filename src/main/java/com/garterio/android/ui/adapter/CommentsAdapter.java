/*
 * Shows comments on a review in a RecyclerView. setItems copies the comments into the adapter's
 * own list and redraws. Each row shows the author name, time and text with a round profile picture
 * loaded through Glide. Tapping the picture or the name opens ProfileActivity for that author. The
 * placeholder icon depends on the author's gender.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.model.CommentItem;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
    private Context context;
    /**
     * Created once and only refilled by setItems, so it is never null and getItemCount needs no
     * check.
     */
    private List<CommentItem> items;

    public CommentsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_comment_on_review, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Copies the entries, so later changes to the argument's list do not show up. The argument
     * must not be null, because addAll throws on null.
     */
    public void setItems(List<CommentItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnCommentClickListener(CommentClickListener listener) {

    }

    public interface CommentClickListener {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profilePicComment)
        ImageView profilePicComment;
        @BindView(R.id.userNameTextView)
        TextView userNameTextView;
        @BindView(R.id.commentTimeTextView)
        TextView commentTimeTextView;
        @BindView(R.id.userCommentTextView)
        TextView userCommentTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            CommentItem item = items.get(position);
            userNameTextView.setText(item.userName);
            commentTimeTextView.setText(item.time);
            userCommentTextView.setText(item.text);

            // The picture and the name share one listener that captures this row's item. It is
            // rebuilt on every bind so a recycled holder opens the right profile.
            View.OnClickListener onClickListener = v -> context.startActivity(ProfileActivity.getProfileIntent(context, item.memberUserId));
            profilePicComment.setOnClickListener(onClickListener);
            userNameTextView.setOnClickListener(onClickListener);

            // Starts from the NOT_SPECIFIED placeholder and switches only when a gender is
            // present. A null gender still gets an icon, with no null dereference.
            int placeHolder = Gender.NOT_SPECIFIED.getIconPlaceHolder();
            if (item.gender != null) {
                placeHolder = item.gender.getIconPlaceHolder();
            }
            // CenterCrop fills the square first, and CircleCrop then cuts the round avatar from
            // it. The gender placeholder shows until the picture loads.
            Glide.with(context).load(item.profileImageUrl).centerCrop()
                    .transform(new CenterCrop(), new CircleCrop())
                    .placeholder(placeHolder)
                    .into(profilePicComment);
        }
    }
}
