// Stand-in for the ML Kit class com.google.mlkit.vision.label.custom.CustomImageLabelerOptions (not served): only the members this app's code names.
package com.google.mlkit.vision.label.custom;

import com.google.mlkit.common.model.LocalModel;

public class CustomImageLabelerOptions {
    private CustomImageLabelerOptions() {
    }

    public static class Builder {
        public Builder(LocalModel localModel) {
        }

        public Builder setConfidenceThreshold(float confidenceThreshold) {
            return this;
        }

        public Builder setMaxResultCount(int maxResultCount) {
            return this;
        }

        public CustomImageLabelerOptions build() {
            return new CustomImageLabelerOptions();
        }
    }
}
