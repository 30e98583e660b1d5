package androidsqlite;

/**
 * A song saved to the favourites: its song id, its full text and its link.
 */
public class SongFavourite {

    private int id;
    private String name;
    private String songlink;

    public SongFavourite(int id, String name, String songlink) {
        this.id = id;
        this.name = name;
        this.songlink = songlink;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSonglink() {
        return songlink;
    }
}
