/*
 * Shows one toggle chip per filter string and keeps the strings that are on in selectedFilters. A
 * tap adds or removes the chip's string and then calls the listener when one is set; bind sets
 * each chip's checked state from the set, and callers read it through getSelectedFilters or add to
 * it through addSelectedFilters.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class FilterStylesAdapter extends RecyclerView.Adapter<FilterStylesAdapter.ViewHolder> {

	private Context context;
	private List<String> filters;
	/**
	 * Kept by string value, so equal strings in filters share one checked state.
	 */
	private HashSet<String> selectedFilters;
	private FilterToggleListener listener;

	public FilterStylesAdapter(Context context) {
		this.context = context;
		filters = new ArrayList<>();
		selectedFilters = new HashSet<>();
	}

	/**
	 * Returns the live set, not a copy.
	 */
	public HashSet<String> getSelectedFilters() {
		return selectedFilters;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		viewHolder.bind(position);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(context).inflate(R.layout.include_text_toggle_round_background_filter, viewGroup, false);
		return new ViewHolder(view);
	}

	public void addSelectedFilters(Collection<String> items) {
		selectedFilters.addAll(items);
		notifyDataSetChanged();
	}

	public void setFilters(List<String> filters) {
		// Keeps the caller's list itself rather than copying it.
		this.filters = filters;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return filters.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.textToggleButtonFilter)
		ToggleButton textToggleButtonFilter;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(int position) {
			String filter = filters.get(position);
			itemView.setOnClickListener(v -> {
				// The click listener casts the row root to ToggleButton, so the layout's root must
				// be the toggle; the button has already flipped its state when the listener runs.
				if (((ToggleButton) v).isChecked()) {
					selectedFilters.add(filters.get(getLayoutPosition()));
				} else {
					selectedFilters.remove(filters.get(getLayoutPosition()));
				}
				if (listener != null) {
					listener.onFilterToggled(getLayoutPosition(), filters.get(getLayoutPosition()));
				}
			});

			textToggleButtonFilter.setTextOff(filter);
			textToggleButtonFilter.setText(filter);
			textToggleButtonFilter.setTextOn(filter);
			// Taken from the set, so a recycled chip shows the right state for its new string.
			textToggleButtonFilter.setChecked(selectedFilters.contains(filter));
		}
	}

	public interface FilterToggleListener {
		void onFilterToggled(int position, String filter);
	}
}
