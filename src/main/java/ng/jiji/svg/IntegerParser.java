/*
 * Parses a decimal or hexadecimal integer from part of a string, starting at a given position and
 * stopping at the first non-digit or at the end bound. Each static parser returns null when no
 * digit is found or the value overflows. Otherwise it returns an instance holding the value and
 * the position just after the last digit, so a caller can carry on scanning from getEndPos.
 */
package ng.jiji.svg;

/**
 * Handy class for extracting a Java int from a String.
 */
class IntegerParser
{
   /**
    * Kept as a long so overflow can be detected while digits accumulate, before value() narrows
    * it.
    */
   private long value;
   private int  endPos;


   IntegerParser(long val, int endPos)
   {
      this.value = val;
      this.endPos = endPos;
   }


   int getEndPos()
   {
      return this.endPos;
   }


   static IntegerParser  parseInt(final String input, int inputPos, final int end, boolean allowSign)
   {
      if (inputPos >= end)
         return null;

      // The sign is consumed only when allowSign is set, so a lone "-" returns null because no
      // digit follows it.
      boolean negative = false;
      if (allowSign) {
         switch (input.charAt(inputPos)) {
         case '-':
            negative = true;
            //fall through
         case '+':
            inputPos++;
         }
      }

      int  startPos = inputPos;
      long value = 0;

      while (inputPos < end) {
         char c = input.charAt(inputPos);
         if (c >= '0' && c <= '9') {
            // Negative numbers are built downward, so "-2147483648" ends at exactly
            // Integer.MIN_VALUE instead of overflowing on its positive magnitude.
            if (negative) {
               value = value * 10 - (c - '0');
               if (value < Integer.MIN_VALUE)
                  return null;
            } else {
               value = value * 10 + (c - '0');
               if (value > Integer.MAX_VALUE)
                  return null;
            }
            inputPos++;
         } else {
            break;
         }
      }
      if (inputPos == startPos)
         return null;

      return new IntegerParser(value, inputPos);
   }


   public int  value()
   {
      // For hex results above Integer.MAX_VALUE the cast wraps around, so "FFFFFFFF" gives -1.
      return (int) value;
   }


   static IntegerParser  parseHex(final String input, int inputPos, final int end)
   {
      if (inputPos >= end)
         return null;

      int  startPos = inputPos;
      long value = 0;

      while (inputPos < end) {
         char c = input.charAt(inputPos);
         if (c >= '0' && c <= '9') {
            value = value * 16 + (c - '0');
         } else if (c >= 'A' && c <= 'F') {
            value = value * 16 + (c - 'A') + 10;
         } else if (c >= 'a' && c <= 'f') {
            value = value * 16 + (c - 'a') + 10;
         } else {
            break;
         }
         // The limit is 32 unsigned bits, so a ninth significant digit, as in "100000000", returns
         // null.
         if (value > 0xFFFFFFFFL)
            return null;

         inputPos++;
      }
      if (inputPos == startPos)
         return null;

      return new IntegerParser(value, inputPos);
   }

}
