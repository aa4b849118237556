package ng.jiji.svg;

/**
 * Compile time configuration options for this library.
 *
 * Turn debugging on and off and use it in
 * conjunction with a conditional test of the form:
 *
 *   if (LibConfig.DEBUG) { ... }
 */
class LibConfig
{
   /**
    * Callers inline this constant, so a change only takes effect once they are recompiled.
    */
   static final boolean DEBUG = false;
}
