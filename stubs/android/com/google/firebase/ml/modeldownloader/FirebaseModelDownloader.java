// Stand-in for Firebase ML Model Downloader (package not served): no model server here, so every download fails.
package com.google.firebase.ml.modeldownloader;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseModelDownloader {
    private static final FirebaseModelDownloader INSTANCE = new FirebaseModelDownloader();

    private FirebaseModelDownloader() {}

    public static FirebaseModelDownloader getInstance() {
        return INSTANCE;
    }

    public Task<CustomModel> getModel(String modelName, DownloadType downloadType,
            CustomModelDownloadConditions conditions) {
        return Tasks.forException(new IllegalStateException(
                "Model \"" + modelName + "\" can't be downloaded here: there is no model server."));
    }
}
