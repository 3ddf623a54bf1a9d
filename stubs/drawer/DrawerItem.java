// Stand-in for the side menu's Resourceble (not served): a menu entry's title and icon.
package drawer;

public interface DrawerItem {
    String getTitle();

    int getImageResource();
}
