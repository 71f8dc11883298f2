/*
 * Hand-on under the name the app's files use for the Google Material icon font
 * (com.mikepenz:google-material-typeface, served): the icon is the font's own.
 */
package material;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

/**
 * The basket icon of the Google Material icon font.
 */
public enum CartIcon implements IIcon {
    gmd_shopping_cart(GoogleMaterial.Icon.gmd_shopping_cart);

    private final IIcon icon;

    CartIcon(IIcon icon) {
        this.icon = icon;
    }

    @Override
    public String getFormattedName() {
        return icon.getFormattedName();
    }

    @Override
    public String getName() {
        return icon.getName();
    }

    @Override
    public char getCharacter() {
        return icon.getCharacter();
    }

    @Override
    public ITypeface getTypeface() {
        return icon.getTypeface();
    }
}
