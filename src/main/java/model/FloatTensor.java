package model;

/**
 * A float tensor of the app-events ML model: its shape and its values, row-major.
 */
public final class FloatTensor {
    public final int[] shape;
    public final float[] values;

    public FloatTensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dim : shape) {
            size *= dim;
        }
        this.values = new float[size];
    }
}
