// Stand-in for Forge 1.7.10's ModelFormatException: thrown when a model file is missing, of an unknown type, or malformed.
package net.minecraftforge.client.model;

public class ModelFormatException extends RuntimeException {
    public ModelFormatException(String message) {
        super(message);
    }

    public ModelFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
