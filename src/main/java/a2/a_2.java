package a2;

/**
 * One slide of the image slider: its picture's address and its title.
 */
public final class a_2 {
    public final String imageUrl;
    public final String title;

    public a_2(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }
}
