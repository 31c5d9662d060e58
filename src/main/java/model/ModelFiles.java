package model;

import java.io.File;

/**
 * Where the app-events ML model files are kept.
 */
public final class ModelFiles {
    public static File modelDir = new File(System.getProperty("java.io.tmpdir"), "facebook_ml");

    private ModelFiles() {
    }

    public static File getModelDir() {
        if (!modelDir.exists()) {
            modelDir.mkdirs();
        }
        return modelDir;
    }
}
