/*
 * Turns a type name string into a reflection Type: a plain name loads through Class.forName, and a
 * name with angle brackets becomes a ParameterizedType whose raw type and arguments are parsed
 * recursively. Names must be fully qualified and contain no spaces, since each part goes to
 * Class.forName without trimming.
 */
package typeparse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/*
 * 用于解析泛型类型
 *                SmartBean<SmartBean<SmartObject>>
 *                SmartBean<SmartObject>
 *                SmartObject
 *                String
 */
public class TypeParser {

    /**
     *
     * @param typeStr 泛型class的名字
     * @return ParameterizedType or Class
     */
    public static Type parse(String typeStr) throws ClassNotFoundException {
        if (!isParameterized(typeStr)) return Class.forName(typeStr);
        int firstIndex = typeStr.indexOf("<");
        // lastIndexOf keeps nested closing brackets inside the argument text, so "a.B<a.B<a.C>>"
        // yields the inner text "a.B<a.C>".
        int lastIndex = typeStr.lastIndexOf(">");
        final Type rawType = Class.forName(typeStr.substring(0, firstIndex));
        String[] tmp = splitTopLevel(typeStr.substring(firstIndex + 1, lastIndex));
        final Type[] typeArgs = new Type[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            typeArgs[i] = parse(tmp[i]);
        }
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return typeArgs;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    private static boolean isParameterized(String clsStr) {
        return clsStr.contains("<") && clsStr.contains(">");
    }

    /**
     * Splits only at commas outside any brackets: "a.B<x.Y,x.Z>,c.D" yields "a.B<x.Y,x.Z>" and
     * "c.D", because depth is 1 at the first comma and 0 at the second.
     */
    private static String[] splitTopLevel(String s) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '<') depth++;
            else if (c == '>') depth--;
            else if (c == ',' && depth == 0) {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }




}
