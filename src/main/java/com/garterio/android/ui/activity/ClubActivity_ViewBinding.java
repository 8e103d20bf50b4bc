/*
 * Connects ClubActivity's annotated fields and click methods to its layout. The constructor looks
 * up each view in source, assigns it to the activity and attaches click listeners that call the
 * matching handler; unbind undoes all of it. Every lookup is required, so a layout that lacks one
 * of these ids, or holds a view of the wrong type there, fails at bind time. The quoted field or
 * method description appears in that failure's message.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class ClubActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private ClubActivity target;

  /**
   * Views that have click handlers are kept in these fields so unbind can remove their listeners.
   * For the back and share buttons this is the only reference, because ClubActivity has no field
   * for them.
   */
  private View viewGarterioPremium;

  private View viewCardClubUser;

  private View viewVideoPlayer;

  private View viewMoreToolbar;

  private View viewRegister;

  private View viewBack;

  private View viewShare;

  public ClubActivity_ViewBinding(final ClubActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView checks the type before the view is
    // assigned. The same view then gets both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.textViewGarterioPremium, "field 'textViewGarterioPremium' and method 'onGarterioPremiumClicked'");
    target.textViewGarterioPremium = Utils.castView(view, R.id.textViewGarterioPremium, "field 'textViewGarterioPremium'", TextView.class);
    viewGarterioPremium = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGarterioPremiumClicked();
      }
    });
    // Fields without handlers use findRequiredViewAsType, which does the lookup and the type check
    // in one call.
    target.textViewCardColor = Utils.findRequiredViewAsType(source, R.id.textViewCardColor, "field 'textViewCardColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardViewClubUser, "field 'cardViewClubUser' and method 'onCardViewClubUserClicked'");
    target.cardViewClubUser = Utils.castView(view, R.id.cardViewClubUser, "field 'cardViewClubUser'", CardView.class);
    viewCardClubUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardViewClubUserClicked();
      }
    });
    target.textViewCardUserName = Utils.findRequiredViewAsType(source, R.id.textViewCardUserName, "field 'textViewCardUserName'", TextView.class);
    target.textViewRemainingScore = Utils.findRequiredViewAsType(source, R.id.textViewRemainingScore, "field 'textViewRemainingScore'", TextView.class);
    target.textViewCurrentScore = Utils.findRequiredViewAsType(source, R.id.textViewCurrentScore, "field 'textViewCurrentScore'", TextView.class);
    target.textViewRemainingTime = Utils.findRequiredViewAsType(source, R.id.textViewRemainingTime, "field 'textViewRemainingTime'", TextView.class);
    target.clubUserContent = Utils.findRequiredViewAsType(source, R.id.clubUserContent, "field 'clubUserContent'", LinearLayout.class);
    target.linearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutContainer, "field 'linearLayoutContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageButtonVideoPlayer, "field 'imageButtonVideoPlayer' and method 'onImageButtonVideoPlayer'");
    target.imageButtonVideoPlayer = Utils.castView(view, R.id.imageButtonVideoPlayer, "field 'imageButtonVideoPlayer'", ImageView.class);
    viewVideoPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageButtonVideoPlayer();
      }
    });
    target.imageViewUserImageCard = Utils.findRequiredViewAsType(source, R.id.imageViewUserImageCard, "field 'imageViewUserImageCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonMoreToolbar, "field 'imageButtonMoreToolbar' and method 'onMoreClicked'");
    target.imageButtonMoreToolbar = Utils.castView(view, R.id.imageButtonMoreToolbar, "field 'imageButtonMoreToolbar'", ImageButton.class);
    viewMoreToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    target.listsClubRecyclerView = Utils.findRequiredViewAsType(source, R.id.listsClubRecyclerView, "field 'listsClubRecyclerView'", RecyclerView.class);
    target.listsUserCardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.listsUserCardsRecyclerView, "field 'listsUserCardsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonRegister, "field 'buttonRegister' and method 'onButtonRegisterClicked'");
    target.buttonRegister = Utils.castView(view, R.id.buttonRegister, "field 'buttonRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegisterClicked();
      }
    });
    // Back and share are bound only as click targets, so only a listener is attached and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButtonToolbar, "method 'onShareClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled at once, so any later call throws "Bindings
    // already cleared."
    ClubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object still lives.
    target.textViewGarterioPremium = null;
    target.textViewCardColor = null;
    target.cardViewClubUser = null;
    target.textViewCardUserName = null;
    target.textViewRemainingScore = null;
    target.textViewCurrentScore = null;
    target.textViewRemainingTime = null;
    target.clubUserContent = null;
    target.linearLayoutContainer = null;
    target.imageButtonVideoPlayer = null;
    target.imageViewUserImageCard = null;
    target.imageButtonMoreToolbar = null;
    target.listsClubRecyclerView = null;
    target.listsUserCardsRecyclerView = null;
    target.buttonRegister = null;

    // Each listener reaches the activity through its handler call, so it is detached before its
    // view reference is dropped.
    viewGarterioPremium.setOnClickListener(null);
    viewGarterioPremium = null;
    viewCardClubUser.setOnClickListener(null);
    viewCardClubUser = null;
    viewVideoPlayer.setOnClickListener(null);
    viewVideoPlayer = null;
    viewMoreToolbar.setOnClickListener(null);
    viewMoreToolbar = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
