/*
 * Mutable bean that the drawer fills by hand through its setters; callers use the lowercase
 * accessor names as they stand.
 */
package com.galrolor.barghemarkazi.Model;

/**
 * One row of the side drawer menu: its icon constant, the id the drawer opens a screen by, and
 * its text.
 */
public class MenuModel {
    /**
     * Declared as Object, so any icon constant fits, and callers cast it back to the type they
     * stored.
     */
    private Object icon;
    private int id;
    private String text;

    public Object geticon() {
        return icon;
    }

    public void seticon(Object icon) {
        this.icon = icon;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public String gettext() {
        return text;
    }

    public void settext(String text) {
        this.text = text;
    }
}
