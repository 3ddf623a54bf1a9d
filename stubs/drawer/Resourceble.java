// Stand-in for the side menu's Resourceble (not served): a menu entry's title and icon.
package drawer;

public interface Resourceble {
    String getName();

    int getImageRes();
}
