/*
 * Three player choices; next cycles them in declaration order, wrapping from OTHER_PLAYERS_ONLY
 * back to ALL.
 */
package lanvidor.shieldstatus.config;

public enum ShownPlayers {
    ALL, SELF_ONLY, OTHER_PLAYERS_ONLY;

    public ShownPlayers next() {
        ShownPlayers[] values = ShownPlayers.values();
        return values[(this.ordinal() + 1) % values.length];
    }
}
