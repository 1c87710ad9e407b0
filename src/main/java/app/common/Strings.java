/*
 * Stateless string helpers that join pieces in a fixed order, mostly through StringBuilder, plus a
 * few list and argument checks. Methods that take a StringBuilder append to the caller's builder,
 * so the builder stays extended and the returned text includes whatever it already held. The
 * newBuilder methods return an unfinished builder for further appends.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

public abstract class Strings {
    /**
     * Drops y characters from the front and i from the back: trimSubstring(2, 1, "hello") gives
     * "el". Throws StringIndexOutOfBoundsException when i + y exceeds the length.
     */
    public static String trimSubstring(int i, int y, String string) {
        final String substring;
        substring = string.substring(y, string.length() - i);
        return substring;
    }

    public static String concatTwo(String text1, String text2) {
        return text1 + text2;
    }

    public static String concatThree(String text1, String text2, String text3) {
        return text1 + text2 + text3;
    }

    /**
     * The char goes last, after both strings: ("a", '!', "b") gives "ab!".
     */
    public static String concatWithChar(String str, char ch, String str2) {
        final String inst;
        inst = new StringBuilder(str).append(str2).append(ch).toString();
        return inst;
    }

    /**
     * Example: ("size ", 3, "x", 4, "px") gives "size 3x4px".
     */
    public static String formatIntPair(String str, int num, String separator, int num2, String str3) {
        final String inst;
        inst = new StringBuilder(str).append(num).append(separator).append(num2).append(str3).toString();
        return inst;
    }

    public static String appendBooleanString(StringBuilder sb, boolean value, String str) {
        sb.append(value);
        sb.append(str);
        final String result = sb.toString();
        return result;
    }

    /**
     * The number follows the text: appendInt(5, "id=") gives "id=5".
     */
    public static String appendInt(int messageId, String message) {
        final String result = new StringBuilder(message).append(messageId).toString();
        return result;
    }

    public static String appendString(String message, String messageId) {
        final String result = new StringBuilder(message).append(messageId).toString();
        return result;
    }

    public static String appendIntAndSuffix(int messageId, String message, String suffix) {
        final String result = new StringBuilder(message).append(messageId).append(suffix).toString();
        return result;
    }

    public static String appendLong(long messageId, String message) {
        final String result = new StringBuilder(message).append(messageId).toString();
        return result;
    }

    public static String appendThree(String id, String message, String messageId) {
        final String result = new StringBuilder(id).append(message).append(messageId).toString();
        return result;
    }

    // accepts only 1..5
    public static int normalizeIndex(int i) {
        // Any other value throws NullPointerException through throw null. For example, 0 and 6
        // throw, while 3 is returned unchanged.
        if (i != 1 && i != 2 && i != 3 && i != 4 && i != 5) {
            throw null;
        }
        return i;
    }

    public static String appendIntChar(StringBuilder sb, int num, char ch) {
        sb.append(num);
        sb.append(ch);
        final String result = sb.toString();
        return result;
    }

    public static String appendLongChar(StringBuilder sb, long value, char ch) {
        sb.append(value);
        sb.append(ch);
        final String result = sb.toString();
        return result;
    }

    public static String appendLongString(StringBuilder sb, long value, String str) {
        sb.append(value);
        sb.append(str);
        final String result = sb.toString();
        return result;
    }

    /**
     * The number is appended before the text: (sb, "x", 3) on an empty builder gives "3x".
     */
    public static String appendStringInt(StringBuilder sb, String str, int num) {
        sb.append(num);
        sb.append(str);
        final String result = sb.toString();
        return result;
    }

    public static String appendTwo(StringBuilder sb, String str, String sc) {
        sb.append(str);
        sb.append(sc);
        final String result = sb.toString();
        return result;
    }

    /**
     * Appends baseString and then postfix, so ('/', "a", sb) adds "a/".
     */
    public static String appendSuffix(char postfix, String baseString, StringBuilder sb) {
        sb.append(baseString);
        sb.append(postfix);
        final String result = sb.toString();
        return result;
    }

    public static String appendFive(String element, String message, String baseString, String messageId, String message2) {
        final String result = new StringBuilder(element).append(message).append(baseString).append(messageId).append(message2).toString();
        return result;
    }

    /**
     * The order is message, then the int, then messageId2.
     */
    public static StringBuilder newBuilderIntStrings(int messageId, String message, String messageId2) {
        return new StringBuilder(message).append(messageId).append(messageId2);
    }

    /**
     * The order is message, messageId, messageId2, then the int, then message2.
     */
    public static StringBuilder newBuilderFour(int element, String message, String messageId, String messageId2, String message2) {
        return new StringBuilder(message).append(messageId).append(messageId2).append(element).append(message2);
    }

    public static StringBuilder newBuilderLong(long number, String message, String messageId) {
        return new StringBuilder(message).append(number).append(messageId);
    }

    public static StringBuilder newBuilderOf(String messageId) {
        // Starts from an empty builder, so a null messageId appends "null" instead of throwing.
        return new StringBuilder().append(messageId);
    }

    public static StringBuilder newBuilderOfThree(String id, String messageId, String prefix) {
        return new StringBuilder(id).append(messageId).append(prefix);
    }

    public static StringBuilder concatFive(String messageId, String prefix, String postfix, String suffix, String text) {
        return new StringBuilder(messageId).append(prefix).append(postfix).append(suffix).append(text);
    }

    public static StringBuilder newBuilderOfTwo(String str, String other) {
        return new StringBuilder().append(str).append(other);
    }

    public static StringBuilder newBuilderIntPair(String prefix, int value, String separator, int value2, String postfix) {
        return new StringBuilder(prefix).append(value).append(separator).append(value2).append(postfix);
    }

    /**
     * Counts from the end: i = 1 returns the last element, and i = 0 or i larger than the size
     * throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList arrayList, int i) {
        return arrayList.get(arrayList.size() - i);
    }

    public static Object getFromListEnd(List list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * Signals zero with a NullPointerException carrying str, the same exception type that
     * Checks.requireNonNull uses.
     */
    public static void checkNotZero(int i, String str) {
        if (i == 0) {
            throw new NullPointerException(str);
        }
    }

}
