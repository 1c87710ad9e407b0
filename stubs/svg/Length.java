// Stand-in for the renamed AndroidSVG length (svg.Length, not served as such): only the members this app's code names; values come from the served com.caverock.androidsvg.SVG in pixels.
package svg;

public final class Length {
    public final int unit;
    private final float value;

    Length(float value) {
        this.unit = 0;
        this.value = value;
    }

    public float value() {
        return value;
    }
}
