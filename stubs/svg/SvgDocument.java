// Stand-in for the renamed AndroidSVG document (svg.SvgDocument, not served as such): only the members this app's code names; it hands the work on to the served com.caverock.androidsvg.SVG.
package svg;

import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;

public final class SvgDocument {
    public final Root root;
    private final SVG svg;

    public SvgDocument(SVG svg) {
        this.svg = svg;
        this.root = new Root(svg);
    }

    public Picture renderToPicture(int width, int height) {
        return svg.renderToPicture(width, height);
    }

    public static final class Root {
        public final Box viewBox;
        public final Length width;
        public final Length height;

        Root(SVG svg) {
            RectF box = svg.getDocumentViewBox();
            viewBox = box == null ? null : new Box(box.width(), box.height());
            // Null when the width is missing or is a percentage; AndroidSVG's root still keeps a
            // percentage width as written.
            width = svg.getDocumentWidth() < 0 ? null : new Length(svg.getDocumentWidth());
            height = svg.getDocumentHeight() < 0 ? null : new Length(svg.getDocumentHeight());
        }
    }

    public static final class Box {
        public final float width;
        public final float height;

        Box(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
