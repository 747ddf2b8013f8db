/*
 * Holds one chapter: fixed id, name, image, text and price, plus an opened flag that purchases and
 * the parser change.
 */
package jallerel.appfullbrowniediary.helpers;

public class DiaryDomovoy {
    private final int id;
    private final String name;
    private final String image;
    private final String content;
    private final int price;
    /**
     * The only mutable field; it starts false and is set by setOpened.
     */
    private boolean opened;

    public DiaryDomovoy(int id, String name, String image, String content, int price) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.content = content;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public int getPrice() {
        return price;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
