package Z1;

/**
 * Listener of a tap on a slide of the image slider (ImageSlider.setItemClickListener does not keep
 * it).
 */
public interface a_2 {
    void onItemSelected(int position);
}
