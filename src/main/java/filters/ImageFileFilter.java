package filters;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * File filter for folder listings. Kind 3: PNG and JPEG files (by extension, any case).
 */
public final class ImageFileFilter implements FileFilter {
    public final int kind;

    public ImageFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        switch (kind) {
            default: {
                String name = file.getName().toLowerCase(Locale.ROOT);
                return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
            }
        }
    }
}
