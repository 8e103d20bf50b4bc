/*
 * Shows contacts as rows that can be searched by name, keeping two lists: contacts holds
 * everything passed to setContacts, and filteredContacts holds what the rows show, which getFilter
 * replaces with name matches. The button on each row either toggles follow state through
 * FollowRepository for contacts with an account, or, after a confirm dialog, posts an invitation
 * for the contact's number through RestClient and shows a progress state until the request
 * answers. The context must be a LifecycleProvider, because the invite request casts it to one and
 * binds to its lifecycle.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.FollowRepository;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.network.model.follow.SendInviteBody;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.model.ContactItem;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Full list from setContacts; every search reads from this one.
     */
    private List<ContactItem> contacts;
    /**
     * Rows shown and counted; after a filter with an empty query it refers to the same list object
     * as contacts.
     */
    private List<ContactItem> filteredContacts;
    /**
     * Set once by the constructor; decides whether bind manages the followed badge.
     */
    private boolean followMode;

    /**
     * Both lists start empty, so no rows show until setContacts is called.
     */
    public ContactAdapter(Context context, boolean followMode, boolean allowInvite) {
        this.context = context;
        contacts = new ArrayList<>();
        filteredContacts = new ArrayList<>();
        this.followMode = followMode;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_user_contacts, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Copies the given items into both lists, so the adapter does not hold the caller's list and
     * any earlier filter result is dropped; a null argument makes addAll throw.
     */
    public void setContacts(List<ContactItem> contacts) {
        if (this.contacts == null)
            this.contacts = new ArrayList<>();
        this.contacts.clear();
        this.contacts.addAll(contacts);
        if (this.filteredContacts == null)
            this.filteredContacts = new ArrayList<>();
        this.filteredContacts.clear();
        this.filteredContacts.addAll(contacts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredContacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter; Android runs performFiltering off the main thread and
        // publishResults on it, so filteredContacts is only replaced on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<ContactItem> filteredList;
                // An empty query shows every contact; otherwise the lowercased query is matched as
                // a substring of each name, so "an" matches "Diana".
                if (charSequence.length() == 0) {
                    filteredList = contacts;
                } else {
                    filteredList = searchContacts(charSequence.toString().toLowerCase());
                }

                FilterResults filteredResults = new FilterResults();
                filteredResults.values = filteredList;
                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredContacts = (List<ContactItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Keeps contacts whose lowercased name contains the text, in their original order; a contact
     * with a null name would throw.
     */
    protected List<ContactItem> searchContacts(final String text) {
        List<ContactItem> filteredList = new ArrayList<>();
        for (ContactItem contactItem : contacts) {
            if (contactItem.name.toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(contactItem);
            }
        }
        return filteredList;
    }

    /**
     * Inner class, so it reads the adapter's lists, context and followMode directly; each holder
     * keeps its own pending invite marker.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewContactImage)
        ImageView imageViewContactImage;
        @BindView(R.id.followedBadge)
        ImageView followedBadge;
        @BindView(R.id.textViewContactLevel)
        TextView textViewContactLevel;
        @BindView(R.id.textViewIsFollowing)
        TextView textViewIsFollowing;
        @BindView(R.id.textViewContactName)
        TextView textViewContactName;
        @BindView(R.id.progress)
        LottieAnimationView progressView;

        /**
         * -1 means no invite from this holder is in flight; any other value blocks the invite
         * dialog on this holder until the request finishes.
         */
        int pendingInvitePosition = -1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Reads the item at the holder's layout position; the click handlers below look the
            // item up again when tapped, so a recycled row acts on the contact it shows at that
            // moment.
            ContactItem currentContact = filteredContacts.get(getLayoutPosition());
            if (currentContact.hasGarterioAccount) {
                // Only rows with an account get profile listeners; other rows have them cleared.
                View.OnClickListener openProfile = view -> {
                    ContactItem contactItem = filteredContacts.get(getLayoutPosition());
                    context.startActivity(ProfileActivity.getProfileIntent(context, contactItem.id));
                };
                imageViewContactImage.setOnClickListener(openProfile);
                textViewContactName.setOnClickListener(openProfile);
            } else {
                imageViewContactImage.setOnClickListener(null);
                textViewContactName.setOnClickListener(null);
            }

            //click to follow, or to invite a contact without an account
            textViewIsFollowing.setOnClickListener(v -> {
                ContactItem contact = filteredContacts.get(getLayoutPosition());
                if (contact.hasGarterioAccount) {
                    // Passes the current follow state; the callback stores the new state on the
                    // item and redraws all rows so the label and badge match it.
                    FollowRepository.getInstance().setFollowState(contact.id, contact.isFollowed,
                            (isFollowing) -> {
                                contact.isFollowed = isFollowing;
                                notifyDataSetChanged();
                            });
                } else if (pendingInvitePosition == -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.garterio_invitation_text);
                    builder.setCancelable(true);
                    builder.setNegativeButton(R.string.cancel, (dialog, id) -> {
                    });
                    builder.setPositiveButton(R.string.confirm, (dialog, id) -> sendInvitation2());
                    builder.create().show();
                }
            });
            // A null or empty user level falls back to the phone number.
            String contactLevelText = !TextUtils.isEmpty(currentContact.userLevel) ? currentContact.userLevel : currentContact.number;
            textViewContactLevel.setText(contactLevelText);

            String followButtonText = "";
            // Account holders get follow or unfollow by isFollowed; others get invite, or reinvite
            // once isInvited is set.
            if (currentContact.hasGarterioAccount) {
                followButtonText = currentContact.isFollowed ? context.getString(R.string.unfollow) : context.getString(R.string.follow);
            } else {
                followButtonText = !currentContact.isInvited ? context.getString(R.string.invite_to_garterio) : context.getString(R.string.reinvite_to_garterio);
            }
            //progress
            if (progressView != null)
                progressView.setVisibility(currentContact.isInvitationSending ? View.VISIBLE : View.GONE);
            // While an invite is sending the button is gone, so it cannot be pressed twice, and
            // the progress animation, when the layout has one, shows in its place.
            textViewIsFollowing.setVisibility(currentContact.isInvitationSending ? View.GONE : View.VISIBLE);
            textViewIsFollowing.setText(followButtonText);
            // Outside follow mode the badge is left as it is.
            if (followMode) {
                followedBadge.setVisibility(currentContact.isFollowed ? View.VISIBLE : View.GONE);
            }
            textViewContactName.setText(currentContact.name);
            // Glide fills the view with a placeholder first, then crops the image to fill and
            // clips it to a circle; loading into a recycled view replaces its earlier request.
            Glide.with(context).load(currentContact.profileImageUrl).placeholder(R.drawable.profile_image_placeholder).centerCrop()
                    .transform(new CenterCrop(), new CircleCrop())
                    .into(imageViewContactImage);
        }


        /**
         * Runs from the invite dialog's confirm button: marks the contact as sending, posts an
         * invitation with its number, and on either outcome clears the flags and redraws.
         */
        public void sendInvitation2() {
            Log.d("ContactAdapter", "onConfirmClicked: ");
            // The position is saved to mark the invitation as in flight. The success and error
            // callbacks update the contact item taken here, even if the list changes meanwhile.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            pendingInvitePosition = position;
            ContactItem contactItem = filteredContacts.get(pendingInvitePosition);

            filteredContacts.get(pendingInvitePosition).isInvitationSending = true;

            // The request runs on a background scheduler and the result is handled on the main
            // thread, where the views may be touched; it is dropped once the screen is destroyed.
            RestClient.getInstance().getGarterioService()
                    .sendInvitation(new SendInviteBody(contactItem.number))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((LifecycleProvider<?>) context).bindToLifecycle())
                    .subscribe(response -> {
                        // Success marks the contact invited, so its label becomes reinvite, frees
                        // this holder for another invite and shows a dialog with a fixed message.
                        contactItem.isInvited = true;
                        contactItem.isInvitationSending = false;
                        pendingInvitePosition = -1;
                        notifyDataSetChanged();

                        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                        builder1.setMessage("دعوتنامه نمونه با موفقیت ارسال شد.\n بعد از ثبت نام، ۴۰۰۰سکه خواهید گرفت.");
                        builder1.setPositiveButton(R.string.confirm, (dialog, id) -> {
                        });
                        builder1.show();

                    }, throwable -> {
                        // Failure leaves isInvited as it was, frees the holder and shows a short
                        // toast with a fixed message.
                        contactItem.isInvitationSending = false;
                        pendingInvitePosition = -1;
                        notifyDataSetChanged();
                        Toast.makeText(context, "مشکلی در ارسال درخواست شما رخ داد", Toast.LENGTH_SHORT).show();
                        throwable.printStackTrace();
                    });
            // These run at once, before the request answers, so the redraw already shows the
            // sending state.
            AnalyticsTracker.getInstance().logContentEvent(EventContract.SHARE.Profile, null);
            notifyDataSetChanged();
        }
    }
}
