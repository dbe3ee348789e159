package net.milanex.drinkordare.data.pojo;

/**
 * One of the studio's other games shown on the app info screen: its drawables and store package.
 */
public class ArtgsGame {

    private int background;
    private int logo;
    private int icon;
    private String url;

    public ArtgsGame(int background, int logo, int icon, String url) {
        this.background = background;
        this.logo = logo;
        this.icon = icon;
        this.url = url;
    }

    public int getBackground() {
        return background;
    }

    public int getLogo() {
        return logo;
    }

    public int getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
