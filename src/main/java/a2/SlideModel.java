/*
 * Immutable pair of a slide's image address, which Glide loads, and its title text.
 */
package a2;

/**
 * One slide of the image slider: its picture's address and its title.
 */
public final class SlideModel {
    public final String imageUrl;
    public final String title;

    public SlideModel(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }
}
