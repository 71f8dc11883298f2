/*
 * Holds one generic row of id, name, description and two image names, filled by Gson from JSON
 * keys of the same names.
 */
package com.galrolor.barghemarkazi.Model;

/**
 * A category row (also about, help, rules, social, attribute and product image rows):
 * image and photo are image file names on the shop server.
 */
public class CategoryParent {
    private int id;
    private String name;
    /**
     * ProductOptionsCallback fills only name and description, so id stays 0 and both image names
     * stay null there.
     */
    private String description;
    private String image;
    private String photo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPhoto() {
        return photo;
    }
}
