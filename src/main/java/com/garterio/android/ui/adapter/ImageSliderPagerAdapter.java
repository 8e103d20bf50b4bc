/*
 * Adapts a list of image URLs into swipeable pages, each backed by an ImageSliderFragment. The
 * constructor builds the final URL list: an optional leading image goes first, then the given
 * URLs. getItem then creates one fragment per URL and hands the leading text only to the first
 * page. instantiateItem keeps a reference to each fragment in an array sized to the final list.
 */
package com.garterio.android.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garterio.android.ui.fragment.ImageSliderFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * True only when firstItemText is non-empty; it decides both whether leadingImageUrl is
     * inserted and whether page 0 receives the text.
     */
    private final boolean hasLeadingItem;
    private String firstItemText;
    private List<String> imageUrls;
    /**
     * Indexed by page position and filled as pages are instantiated, so slots for pages not yet
     * shown stay null.
     */
    private ImageSliderFragment[] sliderFragments;
    private String caption;

    public ImageSliderPagerAdapter(FragmentManager fragmentManager,
                                   List<String> imageUrls,
                                   String firstItemText,
                                   String leadingImageUrl,
                                   String caption) {
        super(fragmentManager);

        // Example: urls [a, b], firstItemText "Hi" and leading L give pages [L, a, b]; with an
        // empty text, L is dropped and the pages are [a, b].
        hasLeadingItem = !TextUtils.isEmpty(firstItemText);

        this.firstItemText = firstItemText;
        this.imageUrls = new ArrayList<>();
        if(hasLeadingItem) {
            // The leading URL is added even when it is null, because only firstItemText is
            // checked.
            this.imageUrls.add(0, leadingImageUrl);
        }
        // A null list contributes nothing, so the pager may end up with zero pages or only the
        // leading one.
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        this.caption = caption;

        if (this.imageUrls != null) {
            // Sized from the combined list, so every position passed to instantiateItem falls
            // inside the array.
            sliderFragments = new ImageSliderFragment[this.imageUrls.size()];
        }
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegates to the default, which reports every page as unchanged, so notifyDataSetChanged
        // does not recreate pages already built.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);

        if (object instanceof Fragment && sliderFragments != null) {
            // The cast holds because getItem only ever returns ImageSliderFragment instances.
            sliderFragments[position] = (ImageSliderFragment) object;
        }
        return object;
    }

    @Override
    public Fragment getItem(int position) {
        // Every page gets the same caption; only page 0 with a leading item gets firstItemText,
        // and all other pages get an empty string.
        return ImageSliderFragment.newInstance(imageUrls.get(position),
                hasLeadingItem && position == 0 ? firstItemText : "",
                caption);
    }

}
