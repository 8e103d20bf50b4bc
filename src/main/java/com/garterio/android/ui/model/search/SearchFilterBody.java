/*
 * Serializable search request holding filter lists, boolean flags, sort order, text query, city
 * slug, location and paging. equals, getFiltersCount and isEmpty each look at a different subset
 * of these fields, so adding a filter means deciding where it belongs in all three.
 */
package com.garterio.android.ui.model.search;

import com.garterio.android.ui.model.venue.VenueType;
import com.garterio.android.utils.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFilterBody implements Serializable {

    public ArrayList<VenueType> types = new ArrayList<>();
    public ArrayList<PriceClass> priceClass = new ArrayList<>();
    public ArrayList<Meal> mealTime = new ArrayList<>();
    public List<String> styles = new ArrayList<>();
    public List<String> foodTypes = new ArrayList<>();
    public List<String> facilities = new ArrayList<>();
    public List<Situation> situations = new ArrayList<>();
    public boolean isOpen;
    public boolean hasOffer;
    public boolean isClubMember;
    public boolean isInFavoriteList;
    public boolean isInCheckedInList;
    public boolean isInWishList;
    public SortBy sortBy = SortBy.RELEVANCE;
    public String query;
    public String citySlug;

    //Location-----
    public Double latitude;
    public Double longitude;
    public BoundingBox boundingBox;
    //-----

    //pagination
    public Integer pageNumber;
    public Integer pageSize;

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        // Only an exact SearchFilterBody can match; an instance of a subclass is never equal.
        if (obj == null || SearchFilterBody.class != obj.getClass())
            return false;
        SearchFilterBody other = (SearchFilterBody) obj;
        boolean equals = true;

        // citySlug, latitude, longitude, boundingBox, pageNumber and pageSize are not compared, so
        // bodies that differ only in location or page are equal.
        if (!ObjectUtils.equalsNullSafe(query, other.query))
            return false;
        if (!ObjectUtils.equal(priceClass, other.priceClass))
            return false;
        if (!ObjectUtils.equal(types, other.types))
            return false;
        if (!ObjectUtils.equal(styles, other.styles))
            return false;
        if (!ObjectUtils.equal(foodTypes, other.foodTypes))
            return false;
        if (!ObjectUtils.equal(mealTime, other.mealTime))
            return false;

        if (!ObjectUtils.equal(situations, other.situations))
            return false;
        if (!ObjectUtils.equal(facilities, other.facilities))
            return false;
        if (!ObjectUtils.equal(sortBy, other.sortBy))
            return false;
        if (!ObjectUtils.equal(isOpen, other.isOpen))
            return false;
        if (!ObjectUtils.equal(hasOffer, other.hasOffer))
            return false;
        if (!ObjectUtils.equal(isClubMember, other.isClubMember))
            return false;
        if (!ObjectUtils.equal(isInFavoriteList, other.isInFavoriteList))
            return false;

        if (!ObjectUtils.equal(isInCheckedInList, other.isInCheckedInList))
            return false;

        if (!ObjectUtils.equal(isInWishList, other.isInWishList))
            return false;

        return equals;
    }

    /**
     * Sums the sizes of six lists and adds 1 for each true flag; foodTypes, query and sortBy are
     * not counted, and null lists add nothing. Example: two types, one priceClass and isOpen give
     * 2 + 1 + 1 = 4.
     */
    public int getFiltersCount() {
        int filterCount = 0;

        if (types != null)
            filterCount += types.size();

        if (priceClass != null)
            filterCount += priceClass.size();

        if (mealTime != null)
            filterCount += mealTime.size();


        if (styles != null)
            filterCount += styles.size();

        if (facilities != null)
            filterCount += facilities.size();

        if (situations != null)
            filterCount += situations.size();

        if (isOpen)
            filterCount += 1;

        if (hasOffer)
            filterCount += 1;

        if (isClubMember)
            filterCount += 1;

        if (isInFavoriteList)
            filterCount += 1;

        if (isInCheckedInList)
            filterCount += 1;

        if (isInWishList)
            filterCount += 1;

        return filterCount;
    }


    /**
     * True as soon as any counted list is non-empty or any flag is set.
     */
    public boolean hasFilter() {
        return getFiltersCount() > 0;
    }

    /**
     * Compares against a fresh instance, which has empty lists, no query and RELEVANCE sort.
     * Unlike hasFilter, this also reacts to query, foodTypes and sortBy, so a body sorted by
     * DISTANCE is not empty yet has no filters.
     */
    public boolean isEmpty() {
        return equals(new SearchFilterBody());

    }


}
