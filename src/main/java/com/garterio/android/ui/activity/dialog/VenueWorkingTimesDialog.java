/*
 * Shows a venue's opening shifts as a list inside the shared dialog frame. A caller builds the
 * launch Intent with createIntent, which serializes the WorkingTimes to JSON under the
 * workingHours extra. onCreate sets the layout, binds the views and then calls
 * populateWorkingHours. That method parses the JSON back, turns each shift into one
 * WorkingHourItem and hands the list to a FastItemAdapter. Only the positive button is shown, and
 * it just closes the dialog.
 */
package com.garterio.android.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.GarterioApplication;
import com.garterio.android.network.model.venue.ShiftsItem;
import com.garterio.android.network.model.venue.TimesItem;
import com.garterio.android.network.model.venue.WorkingTimes;
import com.garterio.android.ui.model.WorkingHourItem;

import com.google.gson.Gson;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;

public class VenueWorkingTimesDialog extends BaseDialogActivity {
  @BindView(R.id.stylesRecyclerView)
  RecyclerView listsRecyclerView;

  @BindView(R.id.textViewTitleDialogStyles)
  TextView textViewTitleDialogStyles;

  private FastItemAdapter<WorkingHourItem> adapter;
  private ArrayList<WorkingHourItem> workingHourItems;

  public static Intent createIntent(Activity activity, WorkingTimes workingTimes) {
    Intent intent = new Intent(activity, VenueWorkingTimesDialog.class);
    // The model travels as a plain JSON string extra. populateWorkingHours reads the same key
    // back.
    intent.putExtra("workingHours", new Gson().toJson(workingTimes));
    return intent;
  }

  // "HH:mm" -> "H" on the full hour, otherwise "H:mm"
  private String formatTime(String time) {
    // Expects at least two colon-separated numeric parts; any further parts are ignored. For
    // example, 09:00 gives 9, 09:05 gives 9:05, 13:30 gives 13:30 and 09:00:00 gives 9.
    String[] spl = time.split(":");
    int h = Integer.parseInt(spl[0]);
    int m = Integer.parseInt(spl[1]);
    return h + (m == 0 ? "" : ":" + (m < 10 ? "0" : "") + m);
  }

  private void populateWorkingHours() {
    textViewTitleDialogStyles.setText(R.string.working_hours);
    // Only the positive button is visible. The negative handler below stays bound even though its
    // button is hidden.
    setNeutralButtonVisible(false);
    setNegativeVisible(false);
    setPositiveVisible(true);

    adapter = new FastItemAdapter<>();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GarterioApplication.appContext);
    listsRecyclerView.setLayoutManager(linearLayoutManager);
    listsRecyclerView.setAdapter(adapter);

    // New params make the list fill the width and take only as much height as its rows need.
    listsRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    String jsonWorkingHours = getIntent().getStringExtra("workingHours");
    // A missing or empty extra leaves the list empty. The same happens when the parsed object has
    // no shifts.
    if (!TextUtils.isEmpty(jsonWorkingHours)) {
      WorkingTimes workingTimes = new Gson().fromJson(jsonWorkingHours, WorkingTimes.class);
      if (workingTimes.shifts != null) {
        workingHourItems = new ArrayList<>();
        for (ShiftsItem shiftsItem : workingTimes.shifts) {
          WorkingHourItem workingHourItem = new WorkingHourItem();
          workingHourItem.title = shiftsItem.title;
          // A shift without times gets only its title, with no description.
          if (shiftsItem.times != null) {
            String descTmp = "";
            int size = shiftsItem.times.size();
            for (int i = 0; i < size; i++) {
              TimesItem timesItem = shiftsItem.times.get(i);
              // Each range is written as start, separator, finish, and ranges after the first are
              // joined by a second separator. Shifts 09:00 to 12:00 and 14:30 to 18:00 become "9
              // تا 12 و 14:30 تا 18".
              descTmp += formatTime(timesItem.start) + " تا " + formatTime(timesItem.finish);
              if (size > 1) {
                if (i < size - 1) {
                  descTmp += " و ";
                }
              }
            }
            workingHourItem.description = descTmp.toString();
          }

          workingHourItems.add(workingHourItem);
        }
        // The adapter is filled once, with one item per shift in the parsed order.
        adapter.set(workingHourItems);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, which looks up the bound fields in it and
    // throws if one is missing.
    setContentLayout(R.layout.dialog_review_ask_user_for_styles_filter);
    ButterKnife.bind(this);

    closeOnOutsideTouch = false;

    // Runs after binding because it writes to the bound title view and recycler.
    populateWorkingHours();
  }

  /**
   * Both buttons only close the dialog, so neither passes a result back.
   */
  @OnClick(R.id.negativeButtonDialog)
  public void onNegativeClicked(View view) {
    onBackPressed();
  }

  @OnClick(R.id.positiveButtonDialog)
  public void onPositiveClicked(View view) {
    onBackPressed();
  }
}
