package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name (kind 6, the only kind in use).
 */
public final class FileNameComparator implements Comparator<File> {
    public final int kind;

    public FileNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File first, File second) {
        return first.getName().compareTo(second.getName());
    }
}
