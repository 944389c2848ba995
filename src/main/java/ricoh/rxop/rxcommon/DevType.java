/*
 * Represents a device type as one of three fixed instances with display names. getDevType maps an
 * input string to one of them, defaulting to UNKNOWN. The names and match values come from
 * decodeStrings, which splits two sources into chunks and XORs each character with a repeating
 * key.
 */
package ricoh.rxop.rxcommon;

public class DevType {
    public static final DevType LP;
    public static final DevType MFP;
    public static final DevType UNKNOWN;
    
    private final String name;
    
    /**
     * Must stay above the static block, which reads it when creating the instances.
     */
    private static final String[] names = decodeStrings();

    static {
        LP = new DevType(names[1]);
        MFP = new DevType(names[0]);
        UNKNOWN = new DevType(names[3]);
    }

    private DevType(String name) {
        this.name = name;
    }

    static DevType getDevType(String value) {
        // Null or unrecognised values match neither string and yield UNKNOWN.
        if(names[4].equals(value))
            return LP;
        else if(names[2].equals(value))
            return MFP;
        
        return UNKNOWN;
    }
    
    @Override
    public String toString() {
        return name;
    }

    /**
     * クラス内で使用する文字列を復号する
     * @return 復号した文字列
     */
    private static final String[] decodeStrings() {
        final int[] XOR_KEYS = {52, 69, 95, 114, 99, 9, 55};

        String[] result = new String[5];
        int count = 0;
        String[] sources = {"", ""};
        int[] firstLengths = {3, 7};

        for (int part = 0; part < sources.length; part++) {
            String source = sources[part];
            int length = firstLengths[part];
            int offset = 0;

            while (true) {
                char[] chars = source.substring(offset, offset + length).toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    chars[index] ^= XOR_KEYS[index % XOR_KEYS.length];
                }
                // Interned so each decoded string is a shared canonical instance. count keeps
                // rising across both sources, so the second source continues filling where the
                // first stopped.
                result[count++] = new String(chars).intern();

                offset += length;
                if (offset >= source.length())
                    break;
                // 次の文字列の長さ
                length = source.charAt(offset);
                offset++;
            }
        }

        return result;
    }
}
