// Stand-in for the Material class com.google.android.material.carousel.CarouselLayoutManager (not in served material 1.2.1): only the obfuscated member this app's code names.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    private CarouselLayoutManager() {
    }

    public static void a(CarouselLayoutManager layoutManager) {
    }
}
