// Stand-in for Minecraft 1.7.10's ResourceLocation: a domain and a path naming a file under assets/<domain>/.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain;
    private final String path;

    /**
     * An empty domain is kept here; Minecraft's ResourceLocation uses minecraft instead.
     */
    public ResourceLocation(String domain, String path) {
        this.domain = domain.toLowerCase();
        this.path = path;
    }

    public ResourceLocation(String domainAndPath) {
        this(domainAndPath.contains(":") ? domainAndPath.substring(0, domainAndPath.indexOf(':')) : "minecraft",
                domainAndPath.substring(domainAndPath.indexOf(':') + 1));
    }

    /** The class-path location of the file: /assets/domain/path. */
    public String assetPath() {
        return "/assets/" + domain + "/" + path;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
