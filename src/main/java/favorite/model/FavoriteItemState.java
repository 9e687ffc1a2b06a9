/*
 * Holds a text label and a selected flag for one favorite item, each with a plain getter and
 * setter; selected starts false.
 */
package favorite.model;

public class FavoriteItemState {
    private  String text;

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private  boolean selected;
}
