/*
 * Callback that receives the position of the slide the user tapped.
 */
package Z1;

/**
 * Listener of a tap on a slide of the image slider (ImageSlider.setItemClickListener does not keep
 * it).
 */
public interface SlideClickListener {
    void onItemSelected(int position);
}
