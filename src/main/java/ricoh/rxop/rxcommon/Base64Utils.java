/*
 * Converts between byte arrays and Base64 text. encode packs each three input bytes into a 24-bit
 * value and emits four characters from an alphabet string decoded at class load. decode maps the
 * standard Base64 characters back to six-bit values arithmetically. The two static methods share
 * only the decoded string table.
 */
package ricoh.rxop.rxcommon;

import java.io.ByteArrayOutputStream;

public class Base64Utils {
	
	/**
	 * Built once by decodeStrings when the class initializes. Index 0 prefixes the decode error
	 * message, and index 1 is the encoding alphabet, whose character at index 64 is the padding.
	 */
	private static final String[] strings = decodeStrings();
	
	private Base64Utils() {
	}
    
    /**
     * Base64 エンコードする
     * @param target エンコード対象データ
     * @return エンコード文字列
     */
    public static String encode( byte[] target ) {
        StringBuilder retVal = new StringBuilder();
        char[] encodeChars = strings[1].toCharArray();
        
        // Missing trailing bytes stay zero. For the two bytes 0x4D 0x61, p1 becomes 0x4D6100 and
        // the four indices are 19, 22, 5 and 0.
        for( int offset = 0; offset < target.length; offset += 3 ) {
            int p1 = 0;
            if( offset + 0 < target.length ) p1 |= (target[offset] & 0xFF);
            p1 <<= 8;
            if( offset + 1 < target.length ) p1 |= (target[offset + 1] & 0xFF);
            p1 <<= 8;
            if( offset + 2 < target.length ) p1 |= (target[offset + 2] & 0xFF);
            
            int mask = 0x3F;
            retVal.append( encodeChars[mask&(p1>>>18)] );
            retVal.append( encodeChars[mask&(p1>>>12)] );
            retVal.append( encodeChars[mask&(p1>>>6)] );
            retVal.append( encodeChars[mask&(p1)] );
            
            // 不足分はパディング文字 (65 文字目) で埋める
            if( offset + 1 >= target.length ) {
                retVal.setCharAt( retVal.length() - 1, encodeChars[64] );
                retVal.setCharAt( retVal.length() - 2, encodeChars[64] );
            }
            if( offset + 2 >= target.length ) {
                retVal.setCharAt( retVal.length() - 1, encodeChars[64] );
            }
        }
        
        return retVal.toString();
    }
    
    /**
     * Base64 デコードする
     * @param target デコード対象文字列
     * @return デコード後バイナリ
     */
    public static byte[] decode( String target ) {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        
        // Characters at or below the space are skipped only before each four-character group. A
        // group cut short by the end of the string makes charAt throw
        // StringIndexOutOfBoundsException.
        for( int offset = 0; offset < target.length(); ) {
            while( offset < target.length() && target.charAt( offset ) <= ' ')
                offset++;
            if(offset == target.length())
                break;
            int p2 = 0;
            for(int index = 0; index < 4; index++ ) {
                int c = 0;
                char ch = target.charAt( offset + index );
                if( ch >= 'A' && ch <= 'Z' )
                    c = ch - 'A';
                else if( ch >= 'a' && ch <= 'z' )
                    c = ch - 'a' + 26;
                else if( ch >= '0' && ch <= '9' )
                    c = ch - '0' + 26 + 26;
                else if( ch == '+' )
                    c = 62;
                else if( ch == '/' )
                    c = 63;
                else if( ch == '=' ) 
                    c = 0;
                else
                    throw new RuntimeException(strings[0] + ch);

                // Each character adds six bits from the top, so "TWE=" gives 19, 22, 4 and 0, and
                // p2 = 0x4D6100.
                p2 += (c << (18-index*6));
            }
            byteBuffer.write( 0xFF & (p2>>>16) );
            // A '=' in the third or fourth position ends decoding after one or two bytes, ignoring
            // any text after it.
            if( target.charAt(offset + 2 ) == '=')
                break;
            byteBuffer.write(0xFF & (p2>>>8) );
            if( target.charAt(offset + 3 ) == '=')
                break;
            byteBuffer.write( 0xFF & p2 );
            offset += 4;
        }
        return byteBuffer.toByteArray();
    }

    /**
     * クラス内で使用する文字列を復号する
     * @return 復号した文字列
     */
	private static String[] decodeStrings() {
         final int[] XOR_KEYS = {71, 119, 73, 122, 29, 89, 27};

         String[] result = new String[2];
         int count = 0;
         String source = "";
         int length = 17;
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

         return result;
     }
}
