// Stand-in for Forge 1.7.10's net.minecraftforge.common.config.Configuration (reads and writes a real file in Forge's .cfg text form).
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads and writes the same .cfg text as Forge, but loading handles only top-level categories, and
 * several getters write a corrected value back into the entry where Forge leaves the entry as
 * read.
 */
public class Configuration {
    private static final String SEPARATOR = "##########################################################################################################";
    private static final String DASHES = "#--------------------------------------------------------------------------------------------------------#";
    private static final String VERSION_TAG = "~CONFIG_VERSION:";

    private final File file;
    private final String configVersion;
    private final boolean caseSensitiveCustomCategories;
    private String loadedVersion;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private final Map<String, String> categoryComments = new LinkedHashMap<>();

    public Configuration(File file, String configVersion, boolean caseSensitiveCustomCategories) {
        this.file = file;
        this.configVersion = configVersion;
        this.caseSensitiveCustomCategories = caseSensitiveCustomCategories;
        // A missing file is left alone here until save runs; Forge's loading already creates the
        // empty file and its folders while constructing.
        if (file.exists()) {
            try {
                load(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, 'I', Integer.toString(defaultValue));
    }

    public Property get(String category, String key, double defaultValue) {
        return get(category, key, 'D', Double.toString(defaultValue));
    }

    public Property get(String category, String key, String[] defaultValues) {
        Map<String, Property> cat = category(category);
        Property prop = cat.get(key);
        if (prop == null) {
            prop = new Property(key, 'S', null, new String[0]);
            prop.set(defaultValues);
            cat.put(key, prop);
        }
        return prop;
    }

    public ConfigCategory getCategory(String category) {
        return new ConfigCategory(category(category));
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property prop = get(category, name, defaultValue);
        prop.comment = comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]";
        int v;
        try {
            v = Integer.parseInt(prop.getString().trim());
        } catch (RuntimeException e) {
            // Unlike Forge, whose getInt only returns the default or the clamped value, an
            // unreadable or out-of-range entry is overwritten here, so the next save changes the
            // file.
            v = defaultValue;
            prop.set(v);
        }
        if (v < minValue || v > maxValue) {
            v = Math.max(minValue, Math.min(maxValue, v));
            prop.set(v);
        }
        return v;
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property prop = get(category, name, 'B', Boolean.toString(defaultValue));
        prop.comment = comment + " [default: " + defaultValue + "]";
        String s = prop.getString() == null ? "" : prop.getString().trim();
        if (s.equalsIgnoreCase("true")) return true;
        if (s.equalsIgnoreCase("false")) return false;
        // Forge's getBoolean returns the default for any text other than true or false without
        // touching the entry; here the default replaces it and is saved.
        prop.setValue(Boolean.toString(defaultValue));
        return defaultValue;
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        Property prop = get(category, name, 'D', Float.toString(defaultValue));
        prop.comment = comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]";
        float v;
        try {
            v = Float.parseFloat(prop.getString().trim());
            if (Float.isNaN(v)) throw new NumberFormatException("NaN");
        } catch (RuntimeException e) {
            prop.setValue(Float.toString(defaultValue));
            return defaultValue;
        }
        return v < minValue ? minValue : v > maxValue ? maxValue : v; // not written back, as in Forge
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        Property prop = get(category, name, defaultValues);
        StringBuilder sb = new StringBuilder();
        for (String d : defaultValues) sb.append(sb.length() == 0 ? "" : ", ").append('[').append(d).append(']');
        prop.comment = comment + " [default: " + sb + "]";
        return prop.getStringList();
    }

    public void addCustomCategoryComment(String category, String comment) {
        category(category);
        categoryComments.put(norm(category), comment);
    }

    public void save() {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            w.write("# Configuration file\n\n");
            String version = configVersion != null ? configVersion : loadedVersion;
            if (version != null) w.write(VERSION_TAG + " " + version + "\n\n");
            for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
                w.write(SEPARATOR + "\n# " + cat.getKey() + "\n");
                String comment = categoryComments.get(cat.getKey());
                if (comment != null && !comment.isEmpty()) {
                    w.write(DASHES + "\n");
                    for (String line : comment.split("\r?\n")) w.write("# " + line + "\n");
                }
                w.write(SEPARATOR + "\n\n" + quote(cat.getKey()) + " {\n");
                boolean first = true;
                for (Property p : cat.getValue().values()) {
                    if (!first) w.write("\n");
                    first = false;
                    if (p.comment != null && !p.comment.isEmpty()) {
                        for (String line : p.comment.split("\r?\n")) w.write("    # " + line + "\n");
                    }
                    String head = "    " + p.type + ":" + quote(p.name);
                    if (p.values == null) {
                        w.write(head + "=" + p.value + "\n");
                    } else {
                        w.write(head + " <\n");
                        for (String v : p.values) w.write("        " + v + "\n");
                        w.write("     >\n");
                    }
                }
                w.write("}\n\n");
            }
        } catch (IOException e) {
            e.printStackTrace(); // Forge also only logs a failed save
        }
    }

    private Property get(String category, String key, char type, String defaultValue) {
        Map<String, Property> cat = category(category);
        Property prop = cat.get(key);
        if (prop == null) {
            prop = new Property(key, type, defaultValue, null);
            cat.put(key, prop);
        }
        return prop;
    }

    private String norm(String category) {
        return caseSensitiveCustomCategories ? category : category.toLowerCase(Locale.ENGLISH);
    }

    private Map<String, Property> category(String category) {
        return categories.computeIfAbsent(norm(category), k -> new LinkedHashMap<>());
    }

    private static boolean isKeyChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
    }

    private static String quote(String s) {
        for (int i = 0; i < s.length(); i++) if (!isKeyChar(s.charAt(i))) return '"' + s + '"';
        return s.isEmpty() ? "\"\"" : s;
    }

    private void load(List<String> lines) {
        Map<String, Property> cat = null;
        Property list = null;
        List<String> listValues = new ArrayList<>();
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n).trim();
            if (line.startsWith("#")) continue;
            if (list != null) {
                if (line.equals(">")) {
                    list.values = listValues.toArray(new String[0]);
                    list = null;
                } else {
                    listValues.add(line);
                }
            } else if (line.isEmpty()) {
                continue;
            } else if (line.startsWith(VERSION_TAG)) {
                loadedVersion = line.substring(VERSION_TAG.length()).trim();
            } else if (cat == null) {
                if (!line.endsWith("{")) throw malformed(n, "expected 'category {'");
                String name = unquote(line.substring(0, line.length() - 1).trim(), n);
                cat = category(name);
            } else if (line.equals("}")) {
                cat = null;
            } else {
                char type = line.charAt(0);
                // A nested "name {" line lands here and fails because its second character is no
                // colon, whereas Forge would open a child category.
                if (line.length() < 3 || line.charAt(1) != ':' || "IDBS".indexOf(type) < 0) throw malformed(n, "expected 'T:key=value'");
                String rest = line.substring(2);
                int end;
                if (rest.startsWith("\"")) {
                    end = rest.indexOf('"', 1) + 1;
                    if (end == 0) throw malformed(n, "unclosed quote");
                } else {
                    end = 0;
                    while (end < rest.length() && isKeyChar(rest.charAt(end))) end++;
                }
                String key = unquote(rest.substring(0, end), n);
                String tail = rest.substring(end).trim();
                if (tail.startsWith("=")) {
                    cat.put(key, new Property(key, type, tail.substring(1), null));
                } else if (tail.equals("<")) {
                    list = new Property(key, type, null, new String[0]);
                    listValues.clear();
                    cat.put(key, list);
                } else {
                    throw malformed(n, "expected '=' or '<' after key");
                }
            }
        }
        if (list != null || cat != null) throw malformed(lines.size() - 1, "unexpected end of file");
    }

    private String unquote(String s, int n) {
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) s = s.substring(1, s.length() - 1);
        if (s.isEmpty()) throw malformed(n, "empty name");
        return s;
    }

    private RuntimeException malformed(int n, String why) {
        return new RuntimeException("Malformed config " + file + " line " + (n + 1) + ": " + why);
    }
}
