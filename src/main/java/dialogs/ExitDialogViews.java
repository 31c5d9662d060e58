package dialogs;

/**
 * Holder of views and objects that several screens hand to their listeners: the how-to-use
 * binding (backButton, bannerLayout, actionText, bannerLayoutNew), Main's exit dialog (card,
 * feedbackLayout, rateLayout, adContainer) and an online background download of ImageEdit2Activity
 * (adapter, item, viewHolder, activity, panel).
 */
public final class ExitDialogViews {
    public Object backButton;
    public Object bannerLayout;
    public Object actionText;
    public Object bannerLayoutNew;

    public Object card;
    public Object feedbackLayout;
    public Object rateLayout;
    public Object adContainer;

    public Object adapter;
    public Object item;
    public Object viewHolder;
    public Object activity;
    public Object panel;
}
