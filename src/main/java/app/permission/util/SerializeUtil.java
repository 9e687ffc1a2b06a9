/*
 * Deep-copies a Serializable object. It writes the object to an in-memory byte array with Java
 * serialization and reads a new object graph back from those bytes.
 */
package app.permission.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializeUtil {
    /**
     * 序列化对象的深拷贝方式
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCopy(T obj) {
        // Any failure, such as a field whose class is not Serializable, is printed and leaves the
        // result null.
        T cloneObj = null;
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        ByteArrayOutputStream bos = null;
        ByteArrayInputStream byteInputStream = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // The output stream is closed before its bytes are taken, so all buffered data reaches
            // bos first.
            oos.close();

            byteInputStream = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(byteInputStream);
            // The bytes were written from obj, so the object read back has obj's class.
            cloneObj = (T) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // On the normal path the streams may already be closed, and closing them again does no
            // harm. Each close has its own try, so one failure does not skip the others.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteInputStream != null) {
                try {
                    byteInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cloneObj;
    }
}
