/*
 * Holds one game's listing data, set once through the constructor and read back through getters.
 * isPortrait is a public field, so callers read it directly. No setters exist, so an item is fixed
 * once it is built.
 */
package unnamed;

public class GameItem {
    private String code;
    private String url;
    private String name;
    private String description;
    public boolean isPortrait;
    private String imageUrl;
    private String color;
    private String color2;
    /**
     * Boxed, so a game may carry no rating, and getRating then returns null.
     */
    private Double rating;
    private int gamePlays;

    /**
     * Takes every field in declaration order, so callers must match this order exactly.
     */
    public GameItem(String code, String url, String name, String description, boolean isPortrait, String imageUrl, String color, String color2, Double rating, int gamePlays) {
        this.code = code;
        this.url = url;
        this.name = name;
        this.description = description;
        this.isPortrait = isPortrait;
        this.imageUrl = imageUrl;
        this.color = color;
        this.color2 = color2;
        this.rating = rating;
        this.gamePlays = gamePlays;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getColor() {
        return color;
    }

    public Double getRating() {
        return rating;
    }

    public int getGamePlays() {
        return gamePlays;
    }
}
