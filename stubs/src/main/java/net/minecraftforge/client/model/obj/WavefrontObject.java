// Stand-in for Forge 1.7.10's obj.WavefrontObject: a Wavefront .obj model parsed into named groups of faces.
package net.minecraftforge.client.model.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.ModelFormatException;

/**
 * Groups faces by name as Forge's loader does, but keeps only vertex positions: normals and
 * texture coordinates are parsed and counted so that face indices can be checked, then dropped,
 * whereas Forge stores them in public lists and on each face for drawing.
 */
public class WavefrontObject implements IModelCustom {
    public ArrayList<GroupObject> groupObjects = new ArrayList<GroupObject>();

    private final ArrayList<float[]> vertices = new ArrayList<float[]>();
    private int normalCount;
    private int textureCoordinateCount;

    /** Parses v, vn, vt, f, g and o lines; everything else (comments, mtllib, usemtl, s, ...) is ignored. */
    public WavefrontObject(String fileName, InputStream in) {
        GroupObject current = null;
        int lineNumber = 0;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                lineNumber++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] tokens = line.split("\\s+");
                String keyword = tokens[0];
                if (keyword.equals("v")) {
                    if (tokens.length < 4) {
                        throw error(fileName, lineNumber, line);
                    }
                    vertices.add(new float[] {Float.parseFloat(tokens[1]), Float.parseFloat(tokens[2]),
                            Float.parseFloat(tokens[3])});
                } else if (keyword.equals("vn")) {
                    if (tokens.length < 4) {
                        throw error(fileName, lineNumber, line);
                    }
                    // The parsed normal is thrown away here; only the count is kept, for checking
                    // the third part of a face index.
                    parseFloats(tokens);
                    normalCount++;
                } else if (keyword.equals("vt")) {
                    if (tokens.length < 3) {
                        throw error(fileName, lineNumber, line);
                    }
                    parseFloats(tokens);
                    textureCoordinateCount++;
                } else if (keyword.equals("g") || keyword.equals("o")) {
                    String name = line.substring(1).trim();
                    if (name.isEmpty()) {
                        throw error(fileName, lineNumber, line);
                    }
                    current = new GroupObject(name);
                    groupObjects.add(current);
                } else if (keyword.equals("f")) {
                    if (tokens.length != 4 && tokens.length != 5) {
                        throw error(fileName, lineNumber, line);
                    }
                    if (current == null) {
                        current = new GroupObject("Default");
                        groupObjects.add(current);
                    }
                    float[][] face = new float[tokens.length - 1][];
                    for (int i = 1; i < tokens.length; i++) {
                        face[i - 1] = parseFaceVertex(tokens[i], fileName, lineNumber, line);
                    }
                    current.faces.add(face);
                }
            }
        } catch (NumberFormatException e) {
            throw new ModelFormatException("Bad number in " + fileName + " at line " + lineNumber, e);
        } catch (IOException e) {
            throw new ModelFormatException("Could not read " + fileName, e);
        }
    }

    /** One face corner: a, a/b, a//c or a/b/c (1-based, negative counts back from the end); returns the vertex. */
    private float[] parseFaceVertex(String token, String fileName, int lineNumber, String line) {
        String[] parts = token.split("/", -1);
        if (parts.length > 3 || parts[0].isEmpty() || (parts.length == 2 && parts[1].isEmpty())) {
            throw error(fileName, lineNumber, line);
        }
        int vertex = index(parts[0], vertices.size(), fileName, lineNumber, line);
        if (parts.length > 1 && !parts[1].isEmpty()) {
            index(parts[1], textureCoordinateCount, fileName, lineNumber, line);
        }
        if (parts.length > 2) {
            index(parts[2], normalCount, fileName, lineNumber, line);
        }
        return vertices.get(vertex);
    }

    private static int index(String text, int count, String fileName, int lineNumber, String line) {
        int i = Integer.parseInt(text);
        int zeroBased = i > 0 ? i - 1 : count + i;
        if (i == 0 || zeroBased < 0 || zeroBased >= count) {
            throw error(fileName, lineNumber, line);
        }
        return zeroBased;
    }

    private static void parseFloats(String[] tokens) {
        for (int i = 1; i < tokens.length; i++) {
            Float.parseFloat(tokens[i]);
        }
    }

    private static ModelFormatException error(String fileName, int lineNumber, String line) {
        return new ModelFormatException("Invalid line in " + fileName + " at line " + lineNumber + ": " + line);
    }

    @Override
    public void renderAll() {
        for (GroupObject group : groupObjects) {
            group.render();
        }
    }

    @Override
    public void renderPart(String partName) {
        for (GroupObject group : groupObjects) {
            if (partName.equalsIgnoreCase(group.name)) {
                group.render();
            }
        }
    }
}
