/*
 * Copies a list by writing it to an in-memory byte stream and reading it back, so every element is
 * a new object.
 */
package jalretec.dajing.com.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Deep copy of a list through Java serialization; the elements must be Serializable.
 */
public class ListCopyUtils {
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(src);
            // Closing flushes the object stream, so the byte array below holds the complete list.
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A NotSerializableException, raised when an element cannot be serialized, is an
            // IOException and ends up here as an unchecked exception.
            throw new IllegalStateException("list cannot be copied", e);
        }
    }
}
