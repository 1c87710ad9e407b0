// Stand-in for the ML Kit interface com.google.mlkit.vision.label.ImageLabeler (not served): only the members this app's code names.
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface ImageLabeler {
    Task<List<ImageLabel>> process(InputImage image);

    void close();
}
