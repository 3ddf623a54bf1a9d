// Stand-in for the side menu's SlideMenuItem (not served): a title and an icon resource.
package item;

import drawer.DrawerItem;

public class DrawerMenuItem implements DrawerItem {
    private final String title;
    private final int imageResource;

    public DrawerMenuItem(String title, int imageResource) {
        this.title = title;
        this.imageResource = imageResource;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getImageResource() {
        return imageResource;
    }
}
