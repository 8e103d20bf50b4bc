/*
 * Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator; no
 * registry serves the library): the view a MagicIndicator hosts, told about page changes.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the indicator starts hosting this navigator. */
    void onAttachToMagicIndicator();

    /** Called when the indicator stops hosting this navigator. */
    void onDetachFromMagicIndicator();

    /** The page count changed; redraw. */
    void notifyDataSetChanged();
}
