// Stand-in for the side menu's SlideMenuItem (not served): a name and an icon resource.
package item;

import drawer.Resourceble;

public class SlideMenuItem implements Resourceble {
    private final String name;
    private final int imageRes;

    public SlideMenuItem(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getImageRes() {
        return imageRes;
    }
}
