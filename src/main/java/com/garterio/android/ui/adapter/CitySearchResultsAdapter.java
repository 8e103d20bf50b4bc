/*
 * Shows cities in a RecyclerView and narrows them by a case-insensitive substring match on the
 * name. The full list and the shown list are kept apart. setCities refills both, the filter
 * matches against the full list, and its result replaces the shown list, which binding and clicks
 * read from. A tap on a row reports its layout position and the city at that position in the shown
 * list to the listener passed at construction.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.ui.model.search.City;

import java.util.ArrayList;
import java.util.List;

public class CitySearchResultsAdapter extends RecyclerView.Adapter<CitySearchResultsAdapter.ViewHolder>
    implements Filterable {
  /**
   * Holds every city from the last setCities call; filtering reads it and never changes it.
   */
  private List<City> allCities;
  private List<City> filteredCities;
  private OnCitySelectedListener citySelectedListener;

  /**
   * The context argument is not used; rows are inflated from the parent's context.
   */
  public CitySearchResultsAdapter(Context context, ArrayList<City> cities,
      OnCitySelectedListener citySelectedListener) {
    setCities(cities);
    this.citySelectedListener = citySelectedListener;
  }

  protected List<City> filterCities(String query) {
    final List<City> filteredList = new ArrayList<>();
    // Case is folded on both sides, so a query of OM matches a city named Rome.
    for (final City city : allCities) {
      final String text = city.name.toLowerCase();
      if (text.contains(query.toLowerCase())) {
        filteredList.add(city);
      }
    }
    return filteredList;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bind(filteredCities.get(position), citySelectedListener);
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_city_search_result, parent, false);
    return new ViewHolder(view);
  }

  public void setCities(List<City> cities) {
    // Both lists are created on the first call, which comes from the constructor, and later calls
    // reuse them.
    if (allCities == null) {
      allCities = new ArrayList<>();
    }
    allCities.clear();
    // A null argument throws here.
    allCities.addAll(cities);

    if (filteredCities == null) {
      filteredCities = new ArrayList<>();
    }
    filteredCities.clear();
    filteredCities.addAll(cities);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return filteredCities.size();
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence charSequence) {
        // An empty query yields the full list itself rather than a copy; any other query gets a
        // new list from filterCities. performFiltering runs off the main thread and only reads
        // allCities.
        final List<City> tempFiltered = charSequence.length() == 0 ? allCities : filterCities (charSequence.toString().toLowerCase());
        final FilterResults filterResults = new FilterResults();
        filterResults.values = tempFiltered;
        return filterResults;
      }

      @Override
      protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Runs on the main thread, where both replacing the shown list and notifying the adapter
        // are allowed.
        filteredCities = (List<City>) filterResults.values;
        notifyDataSetChanged();
      }
    };
  }

  public interface OnCitySelectedListener {
    void onCitySelected(int position, City city);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textView)
    TextView textView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(City city, OnCitySelectedListener listener) {
      itemView.setOnClickListener(v -> {
        // The position is read at click time, so it matches the list currently shown.
        final int position = getLayoutPosition();
        listener.onCitySelected(position, filteredCities.get(position));
      });

      textView.setText(city.name);
    }
  }
}
