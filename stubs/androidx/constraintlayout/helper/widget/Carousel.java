// Stand-in for the androidx ConstraintLayout class androidx.constraintlayout.helper.widget.Carousel (constraintlayout not on the class path): only the obfuscated member this app's code names.
package androidx.constraintlayout.helper.widget;

public class Carousel {
    private Carousel() {
    }

    public static void a(Carousel carousel) {
    }
}
