/*
 * Represents a device CPU architecture as one of three fixed instances, each holding a display
 * name, and maps an incoming value to an instance through a second set of strings. All text comes
 * from decodeStrings, which XORs each character with a repeating seven-value key.
 */
package ricoh.rxop.rxcommon;

public class DevArch {
    public static final DevArch x86;
    public static final DevArch MIPS;
    public static final DevArch ARCH_UNKNOWN;
    
    private final String name;
    /**
     * Declared before the static block so it is filled when the instances are built, since static
     * initializers run in textual order.
     */
    private static final String[] names = decodeStrings();
    
    static {
        x86 = new DevArch(names[2]);
        MIPS = new DevArch(names[1]);
        ARCH_UNKNOWN = new DevArch(names[4]);
    }

    private DevArch(String name) {
        this.name = name;
    }

    static DevArch getDevArch(String value) {
        // Comparison calls equals on the decoded string, so a null or unmatched value falls
        // through to ARCH_UNKNOWN.
        if(names[3].equals(value))
            return x86;
        else if(names[0].equals(value))
            return MIPS;
        return ARCH_UNKNOWN;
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
         final int[] XOR_KEYS = {8, 82, 99, 39, 12, 26, 16};

         String[] result = new String[5];
         int count = 0;
         String[] sources = {"", ""};
         int[] firstLengths = {4, 3};

         // Each source yields its first string with the length from firstLengths. Later strings
         // take their lengths from the character just before them.
         for (int part = 0; part < sources.length; part++) {
             String source = sources[part];
             int length = firstLengths[part];
             int offset = 0;

             while (true) {
                 char[] chars = source.substring(offset, offset + length).toCharArray();
                 for (int index = 0; index < chars.length; index++) {
                     chars[index] ^= XOR_KEYS[index % XOR_KEYS.length];
                 }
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
