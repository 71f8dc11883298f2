package app.shop.ui;

import shape.AbsoluteCornerSize;
import shape.CornerSize;
import shape.CutCornerTreatment;
import shape.EdgeTreatment;
import shape.RoundedCornerTreatment;
import shape.ShapeAppearanceModel;
import treatment.ShapeTreatment;

/**
 * Builder for a {@link ShapeAppearanceModel}'s corners, corner sizes and edges.
 */
public final class ShapeBuilder {

    /**
     * The fields are typed Object, but buildModel casts them. A value of the wrong type therefore
     * fails in buildModel with ClassCastException, not when it is assigned.
     */
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftSize;
    public Object topRightSize;
    public Object bottomRightSize;
    public Object bottomLeftSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    /**
     * Defaults: rounded treatment on every corner, size 0 for every corner, and EdgeTreatment(0)
     * on every edge.
     */
    public ShapeBuilder() {
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();
        topLeftSize = new AbsoluteCornerSize(0.0F);
        topRightSize = new AbsoluteCornerSize(0.0F);
        bottomRightSize = new AbsoluteCornerSize(0.0F);
        bottomLeftSize = new AbsoluteCornerSize(0.0F);
        topEdge = new EdgeTreatment(0);
        rightEdge = new EdgeTreatment(0);
        bottomEdge = new EdgeTreatment(0);
        leftEdge = new EdgeTreatment(0);
    }

    public static void releaseTreatment(ShapeTreatment treatment) {
        if (treatment instanceof RoundedCornerTreatment) {
            ((RoundedCornerTreatment) treatment).getClass();
            return;
        }
        if (treatment instanceof CutCornerTreatment) {
            ((CutCornerTreatment) treatment).getClass();
        }
    }

    /**
     * The model receives the builder's own instances, not copies. Corners go in clockwise from
     * top-left, then the sizes in the same order, then the edges top, right, bottom, left.
     */
    public ShapeAppearanceModel buildModel() {
        ShapeAppearanceModel model = new ShapeAppearanceModel(0);
        model.a = (ShapeTreatment) this.topLeftCorner;
        model.b = (ShapeTreatment) this.topRightCorner;
        model.c = (ShapeTreatment) this.bottomRightCorner;
        model.d = (ShapeTreatment) this.bottomLeftCorner;
        model.e = (CornerSize) this.topLeftSize;
        model.f = (CornerSize) this.topRightSize;
        model.g = (CornerSize) this.bottomRightSize;
        model.h = (CornerSize) this.bottomLeftSize;
        model.i = (EdgeTreatment) this.topEdge;
        model.j = (EdgeTreatment) this.rightEdge;
        model.k = (EdgeTreatment) this.bottomEdge;
        model.l = (EdgeTreatment) this.leftEdge;
        return model;
    }

    /**
     * Each corner gets its own AbsoluteCornerSize instance, so the four never share one object.
     */
    public void setCornerSize(float cornerSize) {
        this.topLeftSize = (new AbsoluteCornerSize(cornerSize));
        this.topRightSize = (new AbsoluteCornerSize(cornerSize));
        this.bottomRightSize = (new AbsoluteCornerSize(cornerSize));
        this.bottomLeftSize = (new AbsoluteCornerSize(cornerSize));
    }

    /**
     * Leaves every field null. buildModel then passes the nulls through, since casting null never
     * fails.
     */
    public ShapeBuilder(int ignored) {}
}
