// Stand-in for the ML Kit class com.google.mlkit.vision.label.ImageLabeling (not served): only the members this app's code names; its labeller has no engine and fails every image.
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions;

import java.util.List;

public class ImageLabeling {
    private ImageLabeling() {
    }

    public static ImageLabeler getClient(CustomImageLabelerOptions options) {
        return new ImageLabeler() {
            @Override
            public Task<List<ImageLabel>> process(InputImage image) {
                return Tasks.forException(new UnsupportedOperationException(
                        "ML Kit image labelling is a stand-in here: no labelling engine is available"));
            }

            @Override
            public void close() {
            }
        };
    }
}
