package model;

/**
 * One online background of ImageEdit2Activity's tool list: its thumbnail and the full image.
 */
public final class EditItem {
    public String thumbUrl;
    public String imageUrl;

    public EditItem() {
    }

    public EditItem(String thumbUrl, String imageUrl) {
        this.thumbUrl = thumbUrl;
        this.imageUrl = imageUrl;
    }
}
