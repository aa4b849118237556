/*
 * Checked exception for CSS parse failures, carrying a reason and an optional cause.
 */
package ng.jiji.svg;

class CSSParseException extends Exception
{
   CSSParseException(String reason)
   {
      super(reason);
   }


   CSSParseException(String reason, Exception cause)
   {
      super(reason, cause);
   }
}
