// Stand-in for Firebase ML Model Downloader (package not served): no model server here, so every download fails.
package com.google.firebase.ml.modeldownloader;

public final class CustomModelDownloadConditions {
    private CustomModelDownloadConditions() {}

    public static final class Builder {
        public Builder() {}

        public CustomModelDownloadConditions build() {
            return new CustomModelDownloadConditions();
        }
    }
}
