package me.zhouzhuo.zzsecondarylinkage.bean;

/**
 * Part of the small working replacement for the zz-secondary-linkage library (not served here):
 * an item of the left-hand menu, which is selected or not.
 */
public class BaseMenuBean {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
